/*
 * Same shape as the officer tab, but builds the HeroInfoPanel with the flag false. Each refresh
 * calls the panel's onResume, so createBody must have run first.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;

/**
 * 情报窗口的部队情报页: HeroInfoPanel 的另一种情报表 (19007)
 */
final class ItemTab extends BaseInfoPanel
{
	private HeroInfoPanel panel;

	ItemTab(final Context context, final int titleId)
	{
		super(context, titleId);
	}

	@Override
	public View createBody()
	{
		this.panel = new HeroInfoPanel(this.context, this.getPanel(), false);
		return this.panel.createContent();
	}

	@Override
	public void refresh()
	{
		this.panel.onResume();
	}
}
