/*
 * Subclasses override the create methods, returning null to leave a part out, and onLoad assembles
 * the non-null parts into one vertical page. TabbedDialog links each page to its panel and tab
 * button through the package setters, then drives onShow, onHide and refresh as tabs change.
 * onShow just refreshes by default.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belleria.framework.base.BaseLayer;

/**
 * 分页面板（TabbedDialog）的一页：标题，和自上而下的表头、内容区、视图与按钮栏。
 * 子类在构造函数的 super() 之后才设置字段，所以各部分在 onLoad 里创建，不在构造函数里。
 */
public abstract class BaseDialog {
	public final Context context;
	/** 内容区：createBody 或 setBodyView 的视图放在这里 */
	protected FrameLayout contentView;
	private String title;
	private View pageView;
	private BasePopup panel;
	/** 本页在面板底栏的标签按钮, 它的图标与是否显示 */
	private Button tabButton;
	/**
	 * The icon and visibility requested before setTabButton are kept here and applied once the
	 * button arrives; buttons start shown.
	 */
	private int buttonIcon;
	private boolean buttonShown = true;

	public BaseDialog(Context context, int titleId) {
		this.context = context;
		this.title = context.getString(titleId);
	}

	/** 标题稍后用 setTitleRes 设置 */
	public BaseDialog(Context context, boolean standard) {
		this.context = context;
	}

	public BaseDialog(Context context, int titleId, byte style) {
		this(context, titleId);
	}

	public BaseDialog(Context context, int titleId, String titleText, boolean standard) {
		this.context = context;
		// A non-null titleText wins; ItemsPage passes id 0 together with a text title.
		this.title = titleText != null ? titleText : context.getString(titleId);
	}

	public View createHeader() {
		return null;
	}

	public View createBody() {
		return null;
	}

	public View createView() {
		return null;
	}

	public View createButtonBar() {
		return null;
	}

	/** 创建本页的视图 */
	public void onLoad() {
		final LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		add(page, createHeader(), 0);
		contentView = new FrameLayout(context);
		// Height 0 and weight 1 let the content area share the leftover space with createView's
		// view, which is also weighted 1; the header and button bar wrap their content.
		page.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		// Must come after the line above, since setBodyView writes into contentView.
		setBodyView(createBody());
		add(page, createView(), 1);
		add(page, createButtonBar(), 0);
		pageView = page;
	}

	private static void add(LinearLayout page, View view, float weight) {
		if (view != null) {
			page.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0, weight));
		}
	}

	/** 换掉内容区的视图，没有视图时内容区不占位置 */
	public void setBodyView(View view) {
		contentView.removeAllViews();
		if (view != null) {
			contentView.addView(view, BaseLayer.DEFAULT_LAYOUT_PARAMS);
		}
		// GONE rather than INVISIBLE, so an empty content area gives up its space to the weighted
		// view below it.
		contentView.setVisibility(view != null ? View.VISIBLE : View.GONE);
	}

	/** 本页显示时调用 */
	public void onShow() {
		refresh();
	}

	/** 切换到其他页或面板暂停时调用 */
	public void onHide() {
	}

	/** 按数据刷新本页 */
	public void refresh() {
	}

	public final void setTitleRes(int titleId) {
		this.title = context.getString(titleId);
	}

	public final String getTitle() {
		return title;
	}

	public final View getView() {
		return pageView;
	}

	public final Context getContext() {
		return context;
	}

	/** 本页所在的面板 */
	public final BasePopup getPanel() {
		return panel;
	}

	final void setPanel(BasePopup panel) {
		this.panel = panel;
	}

	/** 标签按钮上的图标 */
	public final void setButtonIcon(int resId) {
		buttonIcon = resId;
		showButton(true);
	}

	/** 显示或隐藏标签按钮 */
	public final void showButton(boolean shown) {
		buttonShown = shown;
		if (tabButton != null) {
			// Reapplied on every call, so the icon appears whether setButtonIcon runs before or
			// after the button exists.
			tabButton.setCompoundDrawablesWithIntrinsicBounds(buttonIcon, 0, 0, 0);
			tabButton.setVisibility(shown ? View.VISIBLE : View.GONE);
		}
	}

	final void setTabButton(Button button) {
		tabButton = button;
		showButton(buttonShown);
	}
}
