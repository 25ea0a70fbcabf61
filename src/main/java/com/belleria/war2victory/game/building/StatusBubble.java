/*
 * Draws a fixed-size bubble with a fill bar and a label followed by the formatted remaining time.
 * It fires the listener once when a build or demolish countdown reaches zero. Owners push values
 * through setState, may lower the time with reduceTime, and call draw with the top-left corner.
 * All bubbles share the static Paint.
 */
package com.belleria.war2victory.game.building;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.util.BitmapRecycler;

/**
 * 建筑下方的气泡: 进度条与剩余时间。建造或拆除的剩余时间到0时通知一次侦听者
 */
final class StatusBubble {
	private static final int WIDTH = 112;
	private static final int HEIGHT = 22;
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BubbleState state = BubbleState.Hide;
	private long remainingTime;
	private long totalTime;
	private String label = "";
	private BuildTimerListener listener;
	private boolean finished;

	static int getWidth() {
		return WIDTH;
	}

	static int getHeight() {
		return HEIGHT;
	}

	void setListener(final BuildTimerListener listener) {
		this.listener = listener;
	}

	void setState(final BubbleState state, final long remainingTime, final long totalTime, final String label) {
		this.state = state;
		this.remainingTime = remainingTime;
		this.totalTime = totalTime;
		this.label = label;
		// The finished flag latches the callback, so repeated setState calls at or below zero fire
		// it only once; any other state or a positive time re-arms it.
		if ((state == BubbleState.Building || state == BubbleState.Destroying) && remainingTime <= 0) {
			if (!finished && listener != null) {
				finished = true;
				listener.onTimerFinished();
			}
		} else {
			finished = false;
		}
	}

	/** 服务器缩短了时间 */
	void reduceTime(final long millis) {
		// Only lowers the stored time; the listener can fire only on a later setState, not here.
		remainingTime -= millis;
	}

	void draw(final Canvas canvas, final int left, final int top) {
		if (state == BubbleState.Hide) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xC0202020);
		canvas.drawRect(left, top, left + WIDTH, top + HEIGHT, paint);
		// Example: a total of 100 and 25 remaining gives done 0.75 and a bar 108 * 0.75 = 81
		// pixels wide; a total of 0 draws an empty bar.
		final float done = totalTime > 0 ? Math.min(1f, Math.max(0f, 1f - (float) remainingTime / totalTime)) : 0f;
		paint.setColor(state == BubbleState.Destroying ? 0xFFC04030 : 0xFF3090E0);
		canvas.drawRect(left + 2, top + 2, left + 2 + (WIDTH - 4) * done, top + HEIGHT - 2, paint);
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(15);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(label + BitmapRecycler.formatRemaining(remainingTime), left + WIDTH / 2, top + HEIGHT - 6, paint);
	}
}
