/*
 * Base for a full-screen panel driven by RootNode. When set, it receives load, init and onShow in
 * that order, then update and draw each frame. When replaced, it receives onHide and then release.
 * The host is fixed at construction.
 */
package com.belleria.war2victory.activity.screen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belleria.war2victory.game.core.GameHost;

/**
 * 由游戏布局循环绘制的全屏画面
 */
public abstract class ActivityPanel {
	public final GameHost host;

	public ActivityPanel(GameHost host) {
		this.host = host;
	}

	public abstract void load();

	public abstract void init();

	public abstract void update();

	public abstract void draw(Canvas canvas, Paint paint);

	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract void release();

	public abstract void onSizeChanged(int width, int height);

	public abstract void onResize(int width, int height);

	public abstract void onShow();

	public abstract void onHide();
}
