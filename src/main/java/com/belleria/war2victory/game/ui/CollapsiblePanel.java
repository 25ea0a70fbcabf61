/*
 * Provides a LinearLayout that shows or hides itself as it is opened or collapsed.
 */
package com.belleria.war2victory.game.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 可收起的栏：打开时显示，收起时隐藏
 */
public final class CollapsiblePanel extends LinearLayout {
	/**
	 * Starts true without calling setVisibility, which matches a new view's default VISIBLE state.
	 */
	private boolean open = true;

	public CollapsiblePanel(Context context) {
		super(context);
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
		// GONE rather than INVISIBLE, so a collapsed panel takes no layout space.
		setVisibility(open ? VISIBLE : GONE);
	}
}
