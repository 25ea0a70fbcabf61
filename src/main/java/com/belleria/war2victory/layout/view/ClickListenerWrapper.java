/*
 * Forwards every click, with the same view, to the listener given at construction, and adds no
 * behaviour.
 */
package com.belleria.war2victory.layout.view;

import android.view.View;

/**
 * 列表行的点击: 交给包着的侦听者
 */
public final class ClickListenerWrapper implements View.OnClickListener {
	private final View.OnClickListener listener;

	public ClickListenerWrapper(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
