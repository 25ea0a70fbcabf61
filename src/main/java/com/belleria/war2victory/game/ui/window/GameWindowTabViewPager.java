/*
 * A ViewPager whose swiping stays off until setScrollEnable(true). While scrollEnabled is false,
 * both touch hooks return false and skip the pager's own handling.
 */
package com.belleria.war2victory.game.ui.window;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GameWindowTabViewPager extends ViewPager {
  public boolean scrollEnabled = false;

  public GameWindowTabViewPager(Context context) {
    super(context);
  }

  public GameWindowTabViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning false here keeps the pager from taking touches away from its page views while
    // scrolling is off.
    return !this.scrollEnabled ? false : super.onInterceptTouchEvent(event);
  }

  public boolean onTouchEvent(MotionEvent event) {
    return !this.scrollEnabled ? false : super.onTouchEvent(event);
  }

  public void setScrollEnable(boolean enabled) {
    this.scrollEnabled = enabled;
  }
}
