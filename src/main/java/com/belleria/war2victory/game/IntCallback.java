package com.belleria.war2victory.game;

import com.belleria.war2victory.game.core.BaseListener;

/**
 * 整型回调接口
 */
public interface IntCallback extends BaseListener {
	/**
	 * 整型值回调
	 * @param value
	 */
	void onValue(int value);
}
