/*
 * Adapts a hero list or an item list from DataCenter into intelligence rows; the constructor picks
 * the source once from showHeroes. Each row shows the item's type icon and title, owner details
 * unless the type is 5, and a value label. Clicking a row sends command 93 for its item through
 * ArmyClickListener, which reads the panel field for the command owner.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.intel.HeroListData;
import com.belleria.war2victory.data.net.intel.ItemListData;
import com.belleria.war2victory.data.net.intel.InfoItem;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.layout.view.ClickListenerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * the Class InfoListAdapter.
 */
public final class InfoListAdapter extends BaseAdapter
{

	/** The context. */
	private Context context;

	/** The items. */
	private List items;

	/** showHeros. */
	private boolean showHeroes;

	BasePopup panel;

	/**
	 * Instantiates a new list adapter.
	 */
	public InfoListAdapter(final Context context, final BasePopup panel, final boolean showHeroes)
	{
		this.context = context;
		this.showHeroes = showHeroes;
		this.panel = panel;

		if (this.showHeroes)
		{
			final HeroListData heroListData = (HeroListData) DataCenter.getInstance().getPacket(19008);
			this.items = heroListData.items;

		}
		else
		{
			final ItemListData itemListData = (ItemListData) DataCenter.getInstance().getPacket(19007);
			this.items = itemListData.items;
		}

		// A packet without a list becomes an empty list, so getCount returns 0 instead of failing.
		if (this.items == null)
		{
			this.items = new ArrayList(0);
		}
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	/**
	 * Returns the position itself rather than the item, and getItemId below always returns 0.
	 */
	@Override
	public final Object getItem(final int position)
	{
		return position;
	}

	@Override
	public final long getItemId(final int position)
	{
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		InfoListHolder holder = null;
		View itemView = convertView;

		// Views are recycled: a holder with every child view is built only for a fresh row and
		// stored in its tag.
		if (itemView == null)
		{
			itemView = View.inflate(this.context, LayoutIds.infoListItem, null);

			holder = new InfoListHolder(this);

			holder.icon = (ImageView) itemView.findViewById(ViewIds.infoIcon);
			holder.nameText = (TextView) itemView.findViewById(ViewIds.infoName);
			holder.valueText = (TextView) itemView.findViewById(ViewIds.infoValue);

			holder.badgeIcon = (ImageView) itemView.findViewById(ViewIds.ownerIcon);
			holder.ownerName = (TextView) itemView.findViewById(ViewIds.ownerName);
			holder.coordText = (TextView) itemView.findViewById(ViewIds.ownerCoord);

			holder.extraPanel = itemView.findViewById(ViewIds.timePanel);
			holder.timeText = (TextView) itemView.findViewById(ViewIds.timeText);

			// The owner panel is hidden for typeId 5.
			holder.ownerPanel = itemView.findViewById(ViewIds.ownerPanel);

			itemView.setTag(holder);
		}
		else
		{
			holder = (InfoListHolder) itemView.getTag();
		}

		// Get entry data
		final InfoItem item = (InfoItem) this.items.get(position);

		// Get cached strings
		final int[] titleIds = ItemTables.titleIds;
		final String[] iconNames = ItemTables.iconNames;
		// typeId indexes both iconNames and titleIds, so it must be non-negative and within both
		// tables.
		ImageLoader.load(iconNames[item.typeId], GameConfig.intelligence, holder.icon);

		holder.nameText.setText(titleIds[item.typeId]);

		if (item.typeId == 5)
		{
			// INVISIBLE, unlike GONE, keeps the owner panel's space in the row layout.
			holder.ownerPanel.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Owner icon
			InfoRows.loadIcon(holder.badgeIcon, item.kind, item.iconId, item.iconValue);

			// Owner name
			String ownerName;

			// A negative kind hides the owner name behind the hidden-info text.
			if (item.kind < 0)
			{
				ownerName = this.context.getText(StringIds.hiddenInfo).toString();
			}
			else
			{
				ownerName = item.label;
			}

			holder.ownerName.setText(ownerName);

			// Coord text
			if (item.x >= 0)
			{
				// A non-negative x shows the coordinates; for example x 12 and y 40 give
				// "[12,40]". A negative x clears the text, so a recycled row shows no stale
				// coordinates.
				holder.coordText.setText("[" + item.x + "," + item.y + "]");
			}
			else
			{
				holder.coordText.setText("");
			}

			// Visibility is set again on every bind because a recycled row may have been hidden
			// for type 5.
			holder.ownerPanel.setVisibility(View.VISIBLE);
		}

		// Extra panel for footer bar
		holder.extraPanel.setVisibility(View.GONE);

		// Last column value
		final int[] valueIds = ItemTables.valueIds;

		// A negative flagId falls back to valueIds[4]; any other value must be a valid index into
		// valueIds.
		if (item.flagId >= 0)
		{
			holder.valueText.setText(valueIds[item.flagId]);
		}
		else
		{
			holder.valueText.setText(valueIds[4]);
		}

		// Color messages
		holder.nameText.setTextColor(this.context.getResources().getColor(ColorIds.titleText));

		// Register on-click listener
		itemView.setOnClickListener(new ClickListenerWrapper(new ArmyClickListener(this, item)));

		return itemView;
	}

}
