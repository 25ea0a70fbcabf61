/*
 * Callback set with one method each for connect, connect failure and disconnect.
 */
package com.belleria.war2victory.game.core;

/**
 * 游戏服务器连接状态侦听
 */
public interface GameStateListener {
	void onConnected();

	void onConnectFailed();

	void onDisconnected();
}
