/*
 * Base class for the main-bar buttons. The constructor inflates the icon-and-label layout into the
 * button itself and registers the button as its own click listener. A tap reaches the no-argument
 * onClick, which subclasses override; the setters fill the label and icon from resource ids.
 */
package com.belleria.war2victory.game.ui.mainui.button;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;

/**
 * 主界面按钮：图标与文字，点击时调用 onClick()
 */
public class MainUiButton extends LinearLayout implements View.OnClickListener {
	private final ImageView icon;
	private final TextView label;

	/**
	 * @param type 按钮类型（目前所有按钮排在同一栏中）
	 */
	public MainUiButton(Context context, int type) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundResource(DrawableIds.main_button_bg);
		// Inflated into this layout so the findViewById calls below can find the two children; it
		// has to come before those lookups.
		View.inflate(context, LayoutIds.main_ui_button, this);
		icon = (ImageView) findViewById(ViewIds.main_button_icon);
		label = (TextView) findViewById(ViewIds.main_button_label);
		setOnClickListener(this);
	}

	public final void setLabelRes(int resId) {
		label.setText(resId);
	}

	public final void setIconRes(int resId) {
		icon.setImageResource(resId);
	}

	/** 选中状态：0 未选中 */
	public void setSelected(int selected) {
		// Any nonzero value counts as selected and goes to View's boolean setSelected.
		setSelected(selected != 0);
	}

	public void onClick() {
	}

	@Override
	public final void onClick(View view) {
		onClick();
	}
}
