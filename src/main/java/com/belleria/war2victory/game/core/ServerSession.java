package com.belleria.war2victory.game.core;

/**
 * 服务器会话（登录界面之间传递）
 */
public final class ServerSession {
}
