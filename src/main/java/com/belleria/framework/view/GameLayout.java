/*
 * Runs the game loop on the UI thread. Each run updates the root node, invalidates the view and
 * reposts itself every FRAME_MILLIS while running. onDraw, size changes and touches all go
 * straight to the same root node.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.framework.RootNode;

/**
 * 游戏画面：每帧更新并绘制根节点，把触摸交给它
 */
public final class GameLayout extends View implements Runnable {
	/** 帧间隔 */
	public static final long FRAME_MILLIS = 40L;
	private final RootNode rootNode;
	private boolean running;

	public GameLayout(Context context, RootNode rootNode) {
		super(context);
		this.rootNode = rootNode;
	}

	public void start() {
		if (!running) {
			running = true;
			// The running check stops a second start from posting a second loop, which would
			// double the update rate.
			post(this);
		}
	}

	public void stop() {
		running = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (running) {
			rootNode.update();
			invalidate();
			postDelayed(this, FRAME_MILLIS);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rootNode.draw(canvas, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		rootNode.onSizeChanged(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return rootNode.onTouchEvent(event);
	}
}
