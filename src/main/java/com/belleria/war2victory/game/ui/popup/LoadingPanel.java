/*
 * Dialog body that overlays a spinning indicator on its content while data loads. createView
 * builds the overlay and an endless rotation; refresh shows the overlay and calls the subclass's
 * onLoadComplete, and hideLoading takes it away. The canShow and showing flags make refresh
 * one-shot until both markReady and hideLoading have run.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belleria.framework.base.BaseLayer;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.MessageListener;

/**
 * 带加载动画的面板
 */
public abstract class LoadingPanel extends BaseDialog implements MessageListener {

    protected View overlayView;
    protected ImageView spinnerView;

    protected Animation spinAnimation;

    protected ViewGroup container;
    protected View currentContent;

    protected boolean canShow = true;
    protected boolean showing = false;

    public LoadingPanel(Context context, boolean useStandard) {
        super(context, useStandard);
    }

    public LoadingPanel(final Context context, final int titleStringId, final String titleText) {
        super(context, titleStringId, titleText, false);
    }

    public LoadingPanel(Context context, final int titleResId) {
        super(context, titleResId);
    }

    @Override
    public final View createView() {
        View view = View.inflate(context, LayoutIds.loading_panel, null);
        this.overlayView = view.findViewById(ViewIds.loading_overlay);
        this.spinnerView = (ImageView) view.findViewById(ViewIds.loading_spinner);
        // Rotates a full turn about the view's center, 1200 ms per turn; a repeat count of -1 is
        // Animation.INFINITE, so it spins until cleared.
        this.spinAnimation = new RotateAnimation(0.0F, 360.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.spinAnimation.setDuration(1200);
        this.spinAnimation.setRepeatCount(-1);
        this.spinAnimation.setRepeatMode(Animation.RESTART);
        this.spinnerView.startAnimation(this.spinAnimation);

        container = (ViewGroup) view.findViewById(ViewIds.loading_container);
        return view;
    }

    public final void setContent(View view) {
        // The same view is not added twice; a different view is added beside whatever the
        // container already holds.
        if (this.currentContent != view) {
            container.addView(view, BaseLayer.DEFAULT_LAYOUT_PARAMS);
            this.currentContent = view;
        }
    }

    @Override
    public void refresh() {
        if (canShow && !showing) {
            this.showLoading();
            // Later refresh calls are ignored until markReady sets canShow again and hideLoading
            // clears showing.
            canShow = false;
            this.onLoadComplete();
        }
    }

    public abstract void onLoadComplete();

    public final void markReady() {
        this.canShow = true;
    }

    public final void showLoading() {
        this.showing = true;
        this.spinnerView.startAnimation(this.spinAnimation);
        // contentView may be null; INVISIBLE keeps its space so the layout does not shift under
        // the overlay.
        if (this.contentView != null) {
            this.contentView.setVisibility(View.INVISIBLE);
        }
        this.overlayView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        this.showing = false;
        this.spinnerView.clearAnimation();
        // GONE removes the overlay from layout entirely, unlike the INVISIBLE used on the content.
        this.overlayView.setVisibility(View.GONE);
        if (this.contentView != null) {
            this.contentView.setVisibility(View.VISIBLE);
        }
    }
}
