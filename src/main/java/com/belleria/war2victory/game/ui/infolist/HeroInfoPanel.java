/*
 * Shows a popup list of either heroes or items, chosen by heroMode, or an empty-state message when
 * the chosen list has no entries. createContent reads the hero and item packets from DataCenter
 * and builds a PopupDialog list backed by an InfoListAdapter in the same mode. It keeps that
 * adapter so onResume can ask it to redraw.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.intel.HeroListData;
import com.belleria.war2victory.data.net.intel.ItemListData;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;
import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;

public final class HeroInfoPanel extends ContentPanel
{
	/** The hero mode. */
	private boolean heroMode;

	/** The list adapter. */
	private InfoListAdapter listAdapter;

	public HeroInfoPanel(final Context context, final BasePopup popup, final boolean heroMode)
	{
		super(context, popup, false);

		this.heroMode = heroMode;

		this.setTitleRes(StringIds.heroInfoTitle);

		this.onLoad();
	}

	@Override
	public final View createView()
	{
		return null;
	}

	@Override
	public final void onResume()
	{
		// listAdapter stays null when the empty view was shown, so there is nothing to redraw
		// then.
		if (this.listAdapter != null)
		{
			this.listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final View createContent()
	{
		final Context context = this.getContext();
		View view = null;

		// Both packets are fetched, but only the one matching heroMode is dereferenced in the
		// check below.
		final HeroListData dataHero = (HeroListData) DataCenter.getInstance().getPacket(19008);
		final ItemListData dataItem = (ItemListData) DataCenter.getInstance().getPacket(19007);

		// An empty list of the mode's data (heroes or items) shows the empty view instead of a list.
		if ((this.heroMode ? dataHero.items : dataItem.items).size() > 0)
		{
			final PopupDialog dialog = PopupDialog.create(DialogPosition.MIDDLE);
			final ListView listView = dialog.getListView();

			// heroMode decides whether the adapter reads hero or item data.
			this.listAdapter = new InfoListAdapter(this.getContext(), this, this.heroMode);
			listView.setAdapter(this.listAdapter);

			// The dialog's whole view, not just its ListView, is returned as the panel content.
			view = dialog.getView();
		}
		else
		{
			view = View.inflate(context, LayoutIds.emptyView, null);
			final TextView text = (TextView) view.findViewById(ViewIds.emptyText);

			text.setText(this.getContext().getText(StringIds.noHeroInfo));
			text.setTextColor(this.getContext().getResources().getColor(ColorIds.normalText));
		}

		return view;
	}

	/**
	 * Nothing is released on pause, because this panel holds no subscription.
	 */
	@Override
	public final void onPause()
	{

	}
}
