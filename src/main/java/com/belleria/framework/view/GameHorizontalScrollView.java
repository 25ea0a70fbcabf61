/*
 * Keeps left and right edge indicators in step with the horizontal scroll position. On each
 * over-scroll callback, if a listener is set, the view treats it as a HorizontalScrollHandler and
 * passes its owner to ScrollViewHelper to look up both indicator views, the shared animation, the
 * content view and the scroll view. An indicator at its own edge is hidden and its animation
 * cleared. Otherwise it is animated and shown. The default HorizontalScrollView handling runs
 * afterwards in every case.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import core.game.client.ui.widget.scroll.HorizontalScrollHandler;
import core.game.client.ui.widget.scroll.ScrollViewHelper;

public class GameHorizontalScrollView extends HorizontalScrollView
{
    /**
     * Null until setOnScrollListener is called; while it is null, onOverScrolled leaves the
     * indicators untouched.
     */
    public OnScrollListener listener;

    public GameHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GameHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public GameHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnScrollListener(OnScrollListener listener)
    {
        this.listener = listener;
    }

    /**
     * Called by HorizontalScrollView as it scrolls, so both indicators are recomputed from scrollX
     * on every call rather than only when an edge is crossed.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
            boolean clampedY)
    {
        if (null != listener)
        {
            // Only a HorizontalScrollHandler listener works here; OnScrollListener declares no
            // methods, and any other implementation throws ClassCastException at this cast.
            HorizontalScrollHandler handler = (HorizontalScrollHandler) listener;
            // hide the left indicator at the left edge, otherwise animate it
            if (scrollX <= 0)
            {
                ScrollViewHelper.getLeftIndicator(handler.owner).clearAnimation();
                ScrollViewHelper.getLeftIndicator(handler.owner).setVisibility(View.INVISIBLE);
            }
            else
            {
                // This runs on every callback while the view is away from the left edge, not only
                // on the first one.
                ScrollViewHelper.getLeftIndicator(handler.owner).startAnimation(
                        ScrollViewHelper.getIndicatorAnimation(handler.owner));
                ScrollViewHelper.getLeftIndicator(handler.owner).setVisibility(View.VISIBLE);
            }
            // hide the right indicator at the right edge, otherwise animate it
            if (scrollX >= ScrollViewHelper.getContentView(handler.owner).getWidth()
                    - ScrollViewHelper.getScrollView(handler.owner).getMeasuredWidth())
            {
                // The right limit is content width minus the viewport width; for example, 1000 px
                // of content in a 400 px view gives 600, so any scrollX of 600 or more hides the
                // right indicator.
                ScrollViewHelper.getRightIndicator(handler.owner).clearAnimation();
                ScrollViewHelper.getRightIndicator(handler.owner).setVisibility(View.INVISIBLE);
            }
            else
            {
                ScrollViewHelper.getRightIndicator(handler.owner).startAnimation(
                        ScrollViewHelper.getIndicatorAnimation(handler.owner));
                ScrollViewHelper.getRightIndicator(handler.owner).setVisibility(View.VISIBLE);
            }
        }
        // Runs whether or not a listener is set, so the normal scroll handling always happens
        // after the indicators are updated.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public interface OnScrollListener
    {
    }

}
