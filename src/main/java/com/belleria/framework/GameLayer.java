/*
 * Contract for the layers that a main scene hands per-frame updates, drawing and touch input to.
 * Gesture callbacks carry integer screen coordinates or finger deltas. The default methods let a
 * layer ignore show, layout, clear, long-press and fling events.
 */
package com.belleria.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 游戏图层：主场景把更新、绘制与触摸交给当前图层（城市或世界地图）
 */
public interface GameLayer {
	/** 图层的优先级：1 城市，2 世界地图 */
	int getPriority();

	void draw(Canvas canvas, Paint paint);

	/** 每帧更新 */
	void tick();

	boolean onTouchEvent(MotionEvent event);

	/** 点击，屏幕坐标 */
	void onTap(int x, int y);

	/** 拖动，手指移动的像素 */
	void onDrag(int dx, int dy);

	/**
	 * Receives each scale step while a pinch is in progress. The return value tells the detector
	 * whether this step was taken.
	 */
	boolean onScale(ScaleGestureDetector gesture);

	void onPause();

	void onResume();

	void release();

	default void onShow() {
	}

	default void onLayout() {
	}

	default void clear() {
	}

	default void onLongPress(int x, int y) {
	}

	default void onFling(int dx, int dy) {
	}
}
