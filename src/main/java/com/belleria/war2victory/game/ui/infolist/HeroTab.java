/*
 * Tab that builds a HeroInfoPanel with the flag true in createBody and, on every refresh, calls
 * the panel's onResume; createBody must run first because it creates the panel.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;

/**
 * 情报窗口的军官页: HeroInfoPanel 的情报表 (19008)
 */
final class HeroTab extends BaseInfoPanel
{
	private HeroInfoPanel panel;

	HeroTab(final Context context, final int titleId)
	{
		super(context, titleId);
	}

	@Override
	public View createBody()
	{
		this.panel = new HeroInfoPanel(this.context, this.getPanel(), true);
		return this.panel.createContent();
	}

	@Override
	public void refresh()
	{
		this.panel.onResume();
	}
}
