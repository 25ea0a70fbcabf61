/*
 * Adapter from the platform SeekBar callbacks to GameSeekBar's own listener. The listener field is
 * read on each change, so one set later still takes effect.
 */
package com.belleria.war2victory.game.ui.widget;

import android.widget.SeekBar;

/**
 * 把拖动条的改变（拖动或 setValue）以拖动条的值交给它的监听器。
 */
final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final GameSeekBar bar;

	SeekBarChangeListener(GameSeekBar bar) {
		this.bar = bar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (this.bar.listener != null) {
			this.bar.listener.onValueChanged(this.bar.getValue());
		}
	}

	/**
	 * Touch start and stop are ignored; only value changes are forwarded.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
