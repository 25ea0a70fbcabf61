/*
 * A ViewPager whose swiping can be turned off. When slidingEnable is false, both touch hooks
 * return false without running ViewPager's handling, so touches are neither intercepted nor
 * consumed.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerWithScrollLock extends ViewPager {

	public boolean slidingEnable = true;

	public ViewPagerWithScrollLock(Context context, AttributeSet attrs) {
		super(context, attrs); 
	}

	public boolean getSlidingEnable() {
		return slidingEnable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The && short-circuits, so when sliding is disabled the ViewPager touch handling is never
		// called.
		return slidingEnable && super.onInterceptTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) { 
		return slidingEnable && super.onTouchEvent(ev);
	}

	public void setSlidingEnable(boolean enable) {
		slidingEnable = enable;
	}
}
