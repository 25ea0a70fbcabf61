/*
 * Popup that wraps a content view in a second inflated layout and installs that wrapper as the
 * panel view. onLoad builds the content, then the body view, then the wrapper, in that order, from
 * the subclass's createContent and createView.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;

/**
 * 带有内容区的面板
 */
public abstract class ContentPanel extends BasePopup {
    protected View content;

    private final FrameLayout wrapperContent;

    public ContentPanel(Context context, BasePopup parent) {
        this(context, parent, true);
    }

    public ContentPanel(Context context, BasePopup parent, boolean isWide) {
        super(context, parent);

        // isWide picks the wider wrapper layout; the two-argument constructor always asks for it.
        int layoutId = isWide ? LayoutIds.content_panel_wide : LayoutIds.content_panel;
        View root = LayoutInflater.from(getContext()).inflate(layoutId, null);
        wrapperContent = (FrameLayout) root.findViewById(ViewIds.popup_content);
        this.wrapperView = root;
    }

    public abstract View createView();

    @Override
    public void onLoad() {
        this.setContent(this.createContent());
        this.setBodyView(this.createView());
        this.setPanelView(this.wrapperView);
    }

    public abstract View createContent();

    /**
     * 设置内容
     */
    public final void setContent(View view) {
        this.content = view;
        // A null content hides the wrapper slot but leaves its old children in place.
        if (this.content != null) {
            wrapperContent.removeAllViews();
            wrapperContent.addView(this.content, DEFAULT_LAYOUT_PARAMS);
            wrapperContent.setVisibility(View.VISIBLE);
            wrapperContent.bringToFront();

        } else {
            wrapperContent.setVisibility(View.GONE);
        }
    }
}
