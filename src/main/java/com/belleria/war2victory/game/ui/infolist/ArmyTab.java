/*
 * Wraps an ArmyInfoPanel as a tab of the info window. createBody builds the panel and returns its
 * content, and refresh forwards to the panel, so createBody must run before refresh.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;

/**
 * 情报窗口的部队页: ArmyInfoPanel 的行军表。窗口自己侦听行军数据并刷新显示的页,
 * 所以面板不另外侦听
 */
final class ArmyTab extends BaseInfoPanel
{
	private ArmyInfoPanel panel;

	ArmyTab(final Context context, final int titleId)
	{
		super(context, titleId);
	}

	@Override
	public View createBody()
	{
		this.panel = new ArmyInfoPanel(this.context, this.getPanel(), true);
		// The panel is paused as soon as it is built, so its rows change only when the window
		// calls refresh.
		this.panel.onPause();
		return this.panel.createContent();
	}

	@Override
	public void refresh()
	{
		this.panel.refresh();
	}
}
