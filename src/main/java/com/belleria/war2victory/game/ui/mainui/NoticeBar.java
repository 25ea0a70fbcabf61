/*
 * Tip label that is also the Runnable that hides it. Each show sets the text, makes the bar
 * visible and posts itself to run after three seconds.
 */
package com.belleria.war2victory.game.ui.mainui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 主界面的提示条：显示一条提示，几秒后隐藏
 */
public final class NoticeBar extends TextView implements Runnable {
	/** 提示显示的时间 */
	private static final long SHOW_MILLIS = 3000L;

	public NoticeBar(Context context) {
		super(context);
	}

	public void show(int resId) {
		show(getContext().getString(resId));
	}

	public void show(String text) {
		setText(text);
		setVisibility(View.VISIBLE);
		// Cancels any earlier pending hide, so each new tip gets the full three seconds and an
		// older timer cannot hide it early.
		removeCallbacks(this);
		postDelayed(this, SHOW_MILLIS);
	}

	/** 到时隐藏 */
	@Override
	public void run() {
		setVisibility(View.GONE);
	}
}
