/*
 * Pages added with addTab are loaded in onLoad, which also gives each page a tab-bar button that
 * selects it, plus a pager that shows the pages. selectTab keeps currentTab, the pager position,
 * the buttons' selected state and the pages' onHide and onShow calls in step. refresh, onResume
 * and onPause forward to the current page.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.window.GameWindowTabViewPager;
import com.belleria.war2victory.game.ui.window.GameWindowTabViewPagerAdapter;

import java.util.ArrayList;

/**
 * 分页面板：内容区显示选中的一页，底栏是各页的标签按钮。
 * 子类在构造函数里 addTab，然后调用 onLoad。
 */
public abstract class TabbedDialog extends BasePopup {
	/** 标签按钮的id，按页的顺序 */
	private static final int[] TAB_IDS = {
		ViewIds.popup_tab1, ViewIds.popup_tab2, ViewIds.popup_tab3, ViewIds.popup_tab4, ViewIds.popup_tab5
	};

	private final ArrayList<BaseDialog> tabs = new ArrayList<BaseDialog>();
	private final GameWindowTabViewPager pager;
	private final LinearLayout tabBar;
	/**
	 * Stays -1 until the first selectTab, so that first call runs onShow and skips onHide.
	 */
	private int currentTab = -1;

	public TabbedDialog(Context context, BasePopup parent, byte style) {
		super(context, parent);
		pager = new GameWindowTabViewPager(context);
		tabBar = new LinearLayout(context);
	}

	public final void addTab(BaseDialog tab) {
		tab.setPanel(this);
		tabs.add(tab);
	}

	/** 创建各页与标签，显示第一页 */
	@Override
	public void onLoad() {
		for (int i = 0; i < tabs.size(); i++) {
			final BaseDialog tab = tabs.get(i);
			tab.onLoad();
			final Button button = new Button(getContext());
			// TAB_IDS has five entries indexed by position, so a panel holds at most five tabs.
			button.setId(TAB_IDS[i]);
			button.setText(tab.getTitle());
			button.setTextColor(0xFFFFFFFF);
			button.setBackgroundResource(DrawableIds.main_button_bg);
			button.setOnClickListener(new TabClickListener(this, i));
			tab.setTabButton(button);
			tabBar.addView(button);
		}
		pager.setAdapter(new GameWindowTabViewPagerAdapter(tabs));
		// The tab bar goes in through setBodyView and the pager through setPanelView.
		setBodyView(tabBar);
		setPanelView(pager);
		selectTab(0);
	}

	/** 选中一页；换页时旧页 onHide，新页 onShow */
	public final BaseDialog selectTab(int index) {
		final BaseDialog tab = tabs.get(index);
		// Reselecting the current tab returns it without calling onHide, onShow or refresh.
		if (currentTab != index) {
			if (currentTab >= 0) {
				tabs.get(currentTab).onHide();
			}
			// Set before onShow, so a page that calls getCurrentTab during onShow sees its own
			// index.
			currentTab = index;
			pager.setCurrentItem(index, false);
			for (int i = 0; i < tabBar.getChildCount(); i++) {
				tabBar.getChildAt(i).setSelected(i == index);
			}
			tab.onShow();
		}
		return tab;
	}

	public final BaseDialog getTab(int index) {
		return tabs.get(index);
	}

	/** 选中页的序号 */
	public final int getCurrentTab() {
		return currentTab;
	}

	/** 刷新选中的一页 */
	@Override
	public void refresh() {
		// Needs onLoad to have run first; before that, currentTab is -1.
		tabs.get(currentTab).refresh();
	}

	@Override
	public void onResume() {
		refresh();
	}

	/** 面板暂停 (关闭或被别的面板换下) 时选中的一页 onHide */
	@Override
	public void onPause() {
		tabs.get(currentTab).onHide();
	}
}
