/*
 * Feeds each touch to a scale detector and, unless a pinch is in progress, to a gesture detector.
 * The resulting callbacks become the layer's tap, drag, long-press, fling and scale calls with
 * integer screen values. Both detectors are built from GameActivity.instance, so the activity must
 * exist before a handler is created.
 */
package com.belleria.war2victory.activity.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.belleria.framework.GameLayer;
import com.belleria.war2victory.activity.GameActivity;

/**
 * 把触摸事件译为图层的点击、拖动、长按、滑动与缩放
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener
		implements ScaleGestureDetector.OnScaleGestureListener {
	private final GameLayer layer;
	private final GestureDetector detector;
	private final ScaleGestureDetector scaleDetector;

	public GestureHandler(GameLayer layer) {
		this.layer = layer;
		detector = new GestureDetector(GameActivity.instance, this);
		scaleDetector = new ScaleGestureDetector(GameActivity.instance, this);
	}

	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Skipping the gesture detector during a pinch keeps two-finger movement from also
		// arriving as drags or taps.
		if (!scaleDetector.isInProgress()) {
			detector.onTouchEvent(event);
		}
		// Always true, so the view keeps receiving the rest of each gesture.
		return true;
	}

	/** 正在双指缩放 */
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// Returning true on down is what lets the detector report the taps, scrolls and flings
		// that follow.
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		layer.onTap((int) event.getX(), (int) event.getY());
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
		// distance 是上次位置减本次位置，手指的移动是它的相反数
		layer.onDrag((int) -distanceX, (int) -distanceY);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		layer.onLongPress((int) event.getX(), (int) event.getY());
	}

	@Override
	public boolean onFling(MotionEvent first, MotionEvent event, float velocityX, float velocityY) {
		// Passes velocity in pixels per second, truncated to int.
		layer.onFling((int) velocityX, (int) velocityY);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector gesture) {
		// 图层返回 false 时，比例继续相对于上次接受的事件累计
		return layer.onScale(gesture);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector gesture) {
		// True, so the detector goes on to report scale steps for this pinch.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector gesture) {
	}
}
