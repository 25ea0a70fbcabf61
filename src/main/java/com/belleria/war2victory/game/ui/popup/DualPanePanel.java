/*
 * Content panel whose content is two columns filled by subclass views: createContent inflates a
 * two-column layout, asks for the left view and then the right view, and adds each to its column.
 * It always uses the narrow content panel.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;

/**
 * 左右两栏的面板。
 */
public abstract class DualPanePanel extends ContentPanel {
    private View leftView;
    private View rightView;

    private final boolean useAltLayout;

    public DualPanePanel(Context context, BasePopup parent) {
        this(context, parent, (byte) 0);
    }

    public DualPanePanel(Context context, BasePopup parent, byte style) {
        super(context, parent, false);
        // Any nonzero style byte selects the alternate two-column layout; the default constructor
        // passes 0.
        useAltLayout = style != 0;
    }

    protected abstract View createLeftView();

    protected abstract View createRightView();

    /**
     * Null until createContent has run.
     */
    public final View getRightView() {
        return this.rightView;
    }


    @Override
    public View createContent() {
        int layoutId = useAltLayout ? LayoutIds.dual_pane_alt : LayoutIds.dual_pane;
        View root = LayoutInflater.from(getContext()).inflate(layoutId, null);

        LinearLayout left = (LinearLayout) root.findViewById(ViewIds.dual_pane_left);
        LinearLayout right = (LinearLayout) root.findViewById(ViewIds.dual_pane_right);
        this.leftView = createLeftView();
        this.rightView = createRightView();
        // Both views are added with MATCH_PARENT in each direction, so each fills its column.
        left.addView(leftView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        right.addView(rightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }


}
