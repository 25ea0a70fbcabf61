/*
 * Static helpers that build and fill intelligence rows held in InfoRowData. inflateRow creates a
 * row and wires its child views into the container, and bindItem fills them for one item and
 * chooses the row's colours and click listener. loadIcon draws the owner image by kind, and
 * getFlagName maps a building type to a flag resource name. The static state is shared by the
 * Order, Target and Select click listeners: the first two fill its target fields, and
 * SelectClickListener reuses them.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityEntry;
import com.belleria.war2victory.data.net.intel.InfoItem;
import com.belleria.war2victory.data.net.map.WorldCityPacket;
import com.belleria.war2victory.data.net.officer.OfficerEntry;
import com.belleria.war2victory.data.net.officer.OfficerListData;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.layout.view.ClickListenerWrapper;
import com.belleria.war2victory.util.BitmapRecycler;

public final class InfoRows
{
	/**
	 * A single CommandData serves all rows, so each command click overwrites what the previous
	 * click stored.
	 */
	static CommandData state = new CommandData();

	/**
	 * Inflates a template row of intelligence information.
	 */
	public static View inflateRow(final InfoRowData container)
	{
		// The running GameActivity instance is used as the context, so it must be set before any
		// row is inflated.
		final Context context = GameActivity.instance;

		final View view = LayoutInflater.from(context).inflate(LayoutIds.infoListItem, null);

		container.icon = (ImageView) view.findViewById(ViewIds.infoIcon);
		container.nameText = (TextView) view.findViewById(ViewIds.infoName);
		container.valueText = (TextView) view.findViewById(ViewIds.infoValue);

		container.badgeIcon = (ImageView) view.findViewById(ViewIds.ownerIcon);
		container.ownerName = (TextView) view.findViewById(ViewIds.ownerName);
		container.coordText = (TextView) view.findViewById(ViewIds.ownerCoord);

		container.extraPanel = (LinearLayout) view.findViewById(ViewIds.timePanel);

		container.ownerPanel = (LinearLayout) view.findViewById(ViewIds.ownerPanel);

		// Get footer text
		container.footerText = (TextView) view.findViewById(ViewIds.timeText);

		view.setTag(container);

		return view;
	}

	/**
	 * Get the resource name of the flag for the given id.
	 * 
	 * @param buildingType flag id
	 * 
	 * @return name of the resource
	 */
	public static String getFlagName(final int buildingType)
	{
		// Types 3 to 7 and 12 map to the same name as their negatives, 13 shares the name of 12,
		// and types 1 and 2 share one name. Any type not listed, such as -1 or 14, returns the
		// same name as 0.
		String name = "flag_rt_0";

		switch (buildingType)
		{
			case -12:
			case 12:
			case 13:
			{
				name = "f1102_6";
				break;
			}
			case -7:
			case 7:
			{
				name = "f1102_4";
				break;
			}
			case -6:
			case 6:
			{
				name = "f1102_2";
				break;
			}
			case -5:
			case 5:
			{
				name = "f1102_0";
				break;
			}
			case -4:
			case 4:
			{
				name = "f1102_1";
				break;
			}
			case -3:
			case 3:
			{
				name = "f1102_3";
				break;
			}
			case 0:
			{
				name = "flag_rt_0";
				break;
			}
			case 1:
			{
				name = "flag_rt_2";
				break;
			}
			case 2:
			{
				name = "flag_rt_2";
				break;
			}
			case 8:
			{
				name = "flag_rt_8";
				break;
			}
			case 9:
			{
				name = "flag_rt_9";
				break;
			}
			case 10:
			{
				name = "flag_rt_10";
				break;
			}
			case 11:
			{
				name = "flag_rt_11";
				break;
			}
			case 20:
			{
				name = "f1102_5";
				break;
			}
			default:
			{
				name = "flag_rt_0";
				break;
			}
		}

		return name;
	}

	/**
	 * Binds the display of an information item.
	 * @param row the row view
	 * @param rowData the row data
	 * @param position the item position
	 * @param panel the owning panel
	 */
	public static void bindItem(final View row, final InfoRowData rowData, final int position, final BaseInfoPanel panel)
	{
		// Get entry data
		final InfoItem item = (InfoItem) rowData.items.get(position);

		// Get cached strings
		final Context context = GameActivity.instance;
		// titleIds and iconNames are indexed by typeId only when it is non-negative; a negative
		// typeId shows the hidden-info title and icon instead.
		final int[] titleIds = ItemTables.titleIds;
		final String[] iconNames = ItemTables.iconNames;

		// Header text
		if (item.typeId < 0)
		{
			rowData.nameText.setText(StringIds.hiddenInfo);
			rowData.icon.setImageResource(DrawableIds.hiddenIcon);
		}
		else
		{
			ImageLoader.load(iconNames[item.typeId], GameConfig.intelligence, rowData.icon);
			rowData.nameText.setText(titleIds[item.typeId]);
		}

		// Type 5 rows hide the owner panel. All others show the owner image, name and coordinates;
		// a negative kind is replaced by the hidden-info text, and a negative x leaves the
		// coordinates blank.
		if (item.typeId != 5)
		{

			// Owner icon
			loadIcon(rowData.badgeIcon, item.kind, item.iconId, item.iconValue);

			// Owner name
			String ownerName;

			if (item.kind < 0)
			{
				ownerName = context.getText(StringIds.hiddenInfo).toString();
			}
			else
			{
				ownerName = item.label;
			}

			rowData.ownerName.setText(ownerName);

			// Coord text
			if (item.x >= 0)
			{
				rowData.coordText.setText("[" + item.x + "," + item.y + "]");
			}
			else
			{
				rowData.coordText.setText("");
			}

			rowData.ownerPanel.setVisibility(View.VISIBLE);
		}
		else
		{
			rowData.ownerPanel.setVisibility(View.INVISIBLE);
		}

		// Extra panel for footer bar
		if (item.durationSeconds > 0 && item.typeId >= 0)
		{
			rowData.extraPanel.setVisibility(View.VISIBLE);
			// The footer shows a time only for a positive duration on a non-negative type. Seconds
			// are multiplied by 1000L in long arithmetic, so 90 seconds become 90000 milliseconds
			// without int overflow.
			rowData.footerText.setText(BitmapRecycler.formatTime(item.durationSeconds * 1000L));
		}
		else
		{
			rowData.extraPanel.setVisibility(View.INVISIBLE);
		}

		// Last column value
		final int[] valueIds = ItemTables.valueIds;

		if (item.flagId >= 0)
		{
			rowData.valueText.setText(valueIds[item.flagId]);
		}
		else
		{
			rowData.valueText.setText(valueIds[4]);
		}

		// Color messages
		if (item.flagId == 2 && item.typeId != 5)
		{
			// Rows with flagId 2 outside type 5 get the active colour and a TargetClickListener,
			// which may be replaced below by a SelectClickListener.
			row.setOnClickListener(new ClickListenerWrapper(new TargetClickListener(rowData, position, panel)));
			setTextColors(rowData, context.getResources().getColor(ColorIds.activeText));
			final WorldCityPacket targetList =
					(WorldCityPacket) DataCenter.getInstance().getPacket(2001);

			final OfficerListData selection =
					(OfficerListData) DataCenter.getInstance().getPacket(15006);

				// inRange is set when a city in the world city packet lies at the item's
				// coordinates. If the city list is empty, the loop never runs and inRange keeps
				// its earlier value.
				for (int i = 0; i < targetList.cities.size(); ++i)
				{
					final CityEntry entry = targetList.cities.get(i);

					if (entry.x == item.x && entry.y == item.y)
					{
						item.inRange = true;
						break;
					}
					else
					{
						item.inRange = false;
					}
				}

				// Go with the selection
				if (!item.inRange)
				{
					// The officer positions are checked the same way, and only when no city
					// matched.
					for (int i = 0; i < selection.officers.size(); ++i)
					{
						final OfficerEntry entry = selection.officers.get(i);

						if (entry.x == item.x && entry.y == item.y)
						{
							item.inRange = true;
							break;
						}
						else
						{
							item.inRange = false;
						}
					}
				}

				// Check the source coordinates
				for (int i = 0; i < targetList.cities.size(); ++i)
				{
					// targetable is set when a city lies at the item's source coordinates fromX
					// and fromY, with the same rule for an empty list.
					final CityEntry entry = targetList.cities.get(i);

					if (entry.x == item.fromX && entry.y == item.fromY)
					{
						item.targetable = true;
						break;
					}
					else
					{
						item.targetable = false;
					}
				}

			// Type 3 rows are disabled. Other rows are enabled and, when targetable or in range,
			// get a SelectClickListener in place of the TargetClickListener, since a view keeps
			// only one click listener.
			if (item.typeId == 3)
			{
				row.setEnabled(false);
			}
			else
			{
				row.setEnabled(true);
				if (item.targetable || item.inRange)
				{
					row.setOnClickListener(new ClickListenerWrapper(new SelectClickListener(item)));
				}
			}

			// The footer is hidden for these rows even when a duration was shown above.
			rowData.extraPanel.setVisibility(View.INVISIBLE);
		}
		else
		{
			// All other rows use normal text colours with a title-coloured name, are always
			// enabled, and send an order through OrderClickListener.
			setTextColors(rowData, context.getResources().getColor(ColorIds.normalText));
			rowData.nameText.setTextColor(context.getResources().getColor(ColorIds.titleText));
			row.setEnabled(true);
			row.setOnClickListener(new ClickListenerWrapper(new OrderClickListener(rowData, position, panel)));
		}
	}

	/**
	 * Set the icon image
	 * @param view the image view
	 * @param type the icon kind
	 * @param id the icon id
	 * @param value the icon value
	 */
	public static void loadIcon(final ImageView view, final int type, final int id, final int value)
	{
		// Kind 0 loads the GameConfig.badget image keyed by id + 1, so id 4 loads key "5". Kinds 1
		// and 2 load a head image keyed by value, kind 3 loads a nuclear image and kind 4 a
		// GameConfig.badget image, both by value. Any other kind leaves the current image in
		// place.
		switch (type)
		{
			case 0:
			{
				final Bitmap layer = ImageLoader.load(String.valueOf(id + 1), GameConfig.badget);
				view.setImageBitmap(layer);
				break;
			}
			case 1:
			case 2:
			{
				final String key = String.valueOf(value);
				final Bitmap layer = ImageLoader.load(key, GameConfig.head);
				view.setImageBitmap(layer);
				break;
			}
			case 3:
			{
				ImageLoader.load(value, GameConfig.nuclear, view);
				break;
			}
			case 4:
			{
				final String key = String.valueOf(value);
				final Bitmap bitmap = ImageLoader.load(key, GameConfig.badget);
				view.setImageBitmap(bitmap);
				break;
			}
		}
	}

	/**
	 * Sets the text colors.
	 * 
	 * @param row the row
	 * @param color the color
	 */
	public static void setTextColors(final InfoRowData row, final int color)
	{
		row.nameText.setTextColor(color);
		row.valueText.setTextColor(color);
		row.ownerName.setTextColor(color);
	}
}
