/*
 * Feeds a ListView with army rows: hero entries or grouped unit counts, depending on showHeroes.
 * getCount and getView each fetch the detail packet again from DataCenter and replace armyData,
 * while getItem and getItemId read whatever packet was fetched last. Each row reuses a RowHolder
 * stored in the view tag and shows an icon, a name and a value. Hero values below zero are shown
 * as a state label instead of a number.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.NameTable;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.data.net.intel.ArmyEntry;
import com.belleria.war2victory.data.net.intel.ArmyGroup;
import com.belleria.war2victory.game.building.ArmyTypes;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * The Class ArmyListAdapter.
 */
public final class ArmyListAdapter extends BaseAdapter
{

	/** The context. */
	private final Context context;

	/** The showHeros. */
	private final boolean showHeroes;

	/** The army data. */
	private DetailData armyData;

	/**
	 * Instantiates a new army list adapter.
	 * 
	 * @param context the context
	 */
	public ArmyListAdapter(final Context context, final boolean showHeroes, final DetailData armyData)
	{
		this.armyData = armyData;
		this.showHeroes = showHeroes;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		// Fetching the packet here keeps the row count in step with the latest data rather than
		// with the packet passed to the constructor.
		armyData = (DetailData) DataCenter.getInstance().getPacket(19002);
		// The row count comes from the officerCount or soldierCount counters, not from the list sizes,
		// so each counter must not exceed the size of its list.
		return this.showHeroes ? armyData.officerCount : armyData.soldierCount;
	}

	@Override
	public final Object getItem(final int position)
	{
		return this.showHeroes ? armyData.entries.get(position) : this.armyData.groups.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return this.showHeroes ? ((ArmyEntry) this.armyData.entries.get(position)).id : ((ArmyGroup) this.armyData.groups
				.get(position)).typeIndex;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		armyData = (DetailData) DataCenter.getInstance().getPacket(19002);
		RowHolder holder = null;
		View row = convertView;

		// A new row is inflated only when no recycled view is offered; the RowHolder kept in its
		// tag saves the findViewById lookups on later binds.
		if (row == null)
		{
			row = View.inflate(this.context, LayoutIds.armyListItem, null);

			holder = new RowHolder(this);

			holder.icon = (ImageView) row.findViewById(ViewIds.armyIcon);
			holder.nameText = (TextView) row.findViewById(ViewIds.armyName);
			holder.valueText = (TextView) row.findViewById(ViewIds.armyValue);

			row.setTag(holder);
		}
		else
		{
			holder = (RowHolder) row.getTag();
		}

		long value = 0;
		// Name id 1 of the player's faction is the fallback label, used when neither branch below
		// runs.
		String name = NameTable.getName(AccountData.faction, 1);

		if (this.showHeroes && this.armyData.entries.size() > 0)
		{
			final ArmyEntry armyEntry = (ArmyEntry) this.armyData.entries.get(position);
			ImageLoader.load(ArmyTypes.iconName(armyEntry.id, AccountData.faction), GameConfig.army, holder.icon);
			name = NameTable.getName(AccountData.faction, armyEntry.id);
			value = armyEntry.value;
		}
		else if (this.armyData.groups.size() > 0)
		{
			// typeIndex must be a valid index into both ItemTables.iconIds and
			// ItemTables.labelIds. This branch is also reached when showHeroes is set but entries
			// is empty.
			final ArmyGroup armyGroup = (ArmyGroup) this.armyData.groups.get(position);

			final int typeIndex = armyGroup.typeIndex;
			final int iconId = ItemTables.iconIds[typeIndex];
			name = this.context.getString(ItemTables.labelIds[typeIndex]);

			value = armyGroup.count;
			holder.icon.setImageBitmap(ImageLoader.loadBitmap(iconId));
		}

		final StringBuilder sb = new StringBuilder(name);
		holder.nameText.setText(sb);

		if (this.showHeroes && value < 0)
		{
			// Negative hero values select an entry of the state table
			final int stateIndex;

			// Values -3 to -12 map to indexes 2 to 11, that is to -value - 1; for example -5 gives
			// index 4. Any other negative value, such as -1, -2 or -13, falls back to index 0.
			if (value == -3)
			{
				stateIndex = 2;
			}
			else if (value == -4)
			{
				stateIndex = 3;
			}
			else if (value == -5)
			{
				stateIndex = 4;
			}
			else if (value == -6)
			{
				stateIndex = 5;
			}
			else if (value == -7)
			{
				stateIndex = 6;
			}
			else if (value == -8)
			{
				stateIndex = 7;
			}
			else if (value == -9)
			{
				stateIndex = 8;
			}
			else if (value == -10)
			{
				stateIndex = 9;
			}
			else if (value == -11)
			{
				stateIndex = 10;
			}
			else if (value == -12)
			{
				stateIndex = 11;
			}
			else
			{
				stateIndex = 0;
			}

			holder.valueText.setText(ItemTables.stateIds[stateIndex]);
		}
		else
		{
			// Group counts and non-negative hero values are shown as numbers formatted by
			// BitmapRecycler.formatNumber.
			holder.valueText.setText(BitmapRecycler.formatNumber(value));
		}

		return row;
	}
}
