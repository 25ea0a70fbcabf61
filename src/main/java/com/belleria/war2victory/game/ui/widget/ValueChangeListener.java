/*
 * Single-method callback that receives the bar's value as a long from SeekBarChangeListener.
 */
package com.belleria.war2victory.game.ui.widget;

/**
 * 拖动条数值改变的监听器。
 */
public interface ValueChangeListener {
	void onValueChanged(long value);
}
