/*
 * Base for UI layers that keeps the context it was built with. The two layout-parameter constants
 * are single shared objects, so changing a field on one changes it for every view that was given
 * it.
 */
package com.belleria.framework.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 界面层的基类：持有上下文与常用的布局参数
 */
public abstract class BaseLayer {
	/** 充满父容器 */
	public static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/** 面板底部区域：横向充满，高度随内容 */
	public static final LinearLayout.LayoutParams BODY_LAYOUT_PARAMS = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	/**
	 * Fixed for the layer's lifetime, and getContext is final, so subclasses cannot replace it.
	 */
	private final Context context;

	public BaseLayer(Context context) {
		this.context = context;
	}

	public final Context getContext() {
		return context;
	}
}
