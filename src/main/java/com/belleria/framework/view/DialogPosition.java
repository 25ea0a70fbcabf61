/*
 * Three list-box sizes, each a fraction of the screen width that PopupDialog uses as the minimum
 * box width.
 */
package com.belleria.framework.view;

/**
 * 列表框的大小：宽度占屏幕的比例
 */
public enum DialogPosition {
	SMALL(0.4f), MIDDLE(0.6f), LARGE(0.9f);

	final float widthRatio;

	DialogPosition(float widthRatio) {
		this.widthRatio = widthRatio;
	}
}
