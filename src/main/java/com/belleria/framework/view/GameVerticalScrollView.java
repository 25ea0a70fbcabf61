/*
 * A ScrollView that reports its vertical offset to a single optional listener on each over-scroll
 * callback, before the default ScrollView handling runs.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GameVerticalScrollView extends ScrollView
{
    /**
     * Null by default; setOnScrollListener replaces any earlier listener, so only one is notified.
     */
    public OnScrollListener listener;

    public GameVerticalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GameVerticalScrollView(Context context, AttributeSet attrs,
            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public GameVerticalScrollView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnScrollListener(OnScrollListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
            boolean clampedY)
    {
        if (null != listener)
        {
            // Only scrollY is forwarded; scrollX and the clamp flags are not passed on.
            listener.onScrolled(scrollY);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public interface OnScrollListener
    {
        /**
         * Receives the same vertical offset that the ScrollView then handles itself.
         */
        public abstract void onScrolled(int scrollY);
    }

}
