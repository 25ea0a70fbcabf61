/*
 * Keeps the one full-screen panel that the game view draws, and forwards updates, touches and size
 * changes to it. Every call does nothing while no panel is set. Swapping panels runs the old
 * panel's onHide and release before the new panel's load, init and onShow.
 */
package com.belleria.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belleria.war2victory.activity.screen.ActivityPanel;

/**
 * 绘制树的根：当前的全屏画面（启动画面），之后是游戏的图层
 */
public final class RootNode {
	private ActivityPanel panel;
	/**
	 * Used when the caller of draw passes null, as the game view does every frame.
	 */
	private final Paint paint = new Paint();

	public void setPanel(ActivityPanel panel) {
		if (this.panel != null) {
			this.panel.onHide();
			this.panel.release();
		}
		this.panel = panel;
		if (panel != null) {
			panel.load();
			panel.init();
			panel.onShow();
		}
	}

	public ActivityPanel getPanel() {
		return panel;
	}

	public void update() {
		if (panel != null) panel.update();
	}

	public void draw(Canvas canvas, Paint paint) {
		if (panel != null) {
			// Save and restore stop any transform or clip that the panel leaves on the canvas from
			// reaching later drawing.
			canvas.save();
			panel.draw(canvas, paint == null ? this.paint : paint);
			canvas.restore();
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		return panel != null && panel.onTouchEvent(event);
	}

	public void onSizeChanged(int width, int height) {
		if (panel != null) panel.onSizeChanged(width, height);
	}
}
