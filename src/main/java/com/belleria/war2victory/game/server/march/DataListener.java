/*
 * Declares the callback that the march data manager calls on new data and on each one-second tick.
 */
package com.belleria.war2victory.game.server.march;

/** 行军数据的侦听者: 新数据到达或倒计时走了一秒 */
public interface DataListener {
	void onDataUpdated();
}
