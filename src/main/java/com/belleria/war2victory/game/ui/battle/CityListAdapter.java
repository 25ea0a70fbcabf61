/*
 * Supplies the rows of a city list from the owning tab's cityData, taking the row count from
 * cityData.count and each row's data from cities.get(position). getView inflates the row layout
 * only when no recycled view is passed in, and caches its child views in a CityListHolder stored
 * as the view's tag. On every call it refills the text, the icon and the button states from the
 * CityInfo at that position. Both buttons get new listeners bound to that position, and the left
 * one leads to DetailClickListener.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.city.CityInfo;
import com.belleria.war2victory.util.BitmapRecycler;

final class CityListAdapter extends BaseAdapter {
	final CityPageTab owner;
	/**
	 * Indexed directly by CityInfo.type, so only types 0 and 1 have a label here.
	 */
	int[] labels = { StringIds.cityTypeLabel0, StringIds.cityTypeLabel1 };

	CityListAdapter(CityPageTab tab) {
		owner = tab;
	}

	@Override
	public final int getCount() {
		// The count comes from cityData.count, not from the list size; getView calls cities.get
		// for every position below this count.
		return owner.cityData.count;
	}

	@Override
	public final Object getItem(int position) {
		// The item is only the boxed position; callers that need the city read cityData.cities
		// themselves.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		CityListHolder holder = null;
		boolean enabled = true;
		// A recycled row keeps the holder set by setTag, so findViewById runs only once per
		// inflated row.
		if (view == null) {
			view = LayoutInflater.from(owner.context).inflate(
					LayoutIds.cityListItem, null);
			holder = new CityListHolder(this);
			holder.icon = (ImageView) view.findViewById(ViewIds.cityIcon);
			holder.nameText = (TextView) view.findViewById(ViewIds.cityName);
			holder.districtText = (TextView) view.findViewById(ViewIds.cityDistrict);
			holder.typeText = (TextView) view.findViewById(ViewIds.cityType);
			holder.resourceText = (TextView) view.findViewById(ViewIds.cityResource);
			holder.populationText = (TextView) view.findViewById(ViewIds.cityPopulation);
			holder.levelText = (TextView) view.findViewById(ViewIds.cityLevel);
			holder.leftButton = (Button) view.findViewById(ViewIds.cityLeftButton);
			holder.rightButton = (Button) view.findViewById(ViewIds.cityRightButton);
			view.setTag(holder);
		} else {
			// Every field set below is written again on each bind, so a reused row shows nothing
			// left over from its previous city.
			holder = (CityListHolder) view.getTag();
		}
		String cityName = ((CityInfo) owner.cityData.cities
				.get(position)
        ).name;
        String cityDistrict = ((CityInfo) owner.cityData.cities
        		.get(position)
        ).district;
        ImageLoader.load(((CityInfo) owner.cityData.cities
        		.get(position)
        ).icon, GameConfig.cityicon, holder.icon);
        holder.nameText.setText(cityName);
        // The district is wrapped in brackets; district "North" shows as "[North]".
        holder.districtText.setText("[" + cityDistrict + "]");
        holder.populationText.setText((new StringBuilder())
        		.append(((CityInfo) owner.cityData.cities
        				.get(position)
                )
        		.population).toString());
        holder.levelText.setText((new StringBuilder())
        		.append(((CityInfo) owner.cityData.cities
        				.get(position)
                )
        		.level).toString());
        holder.typeText.setText(labels[((CityInfo) owner.cityData.cities
                .get(position)
        ).type]);
        // The row shows the cityResourcePrefix string followed by the resource value as formatted
        // by BitmapRecycler.formatNumber.
        holder.resourceText.setText((new StringBuilder())
        		.append(GameActivity.instance.getString(StringIds.cityResourcePrefix))
                .append(
                		BitmapRecycler.formatNumber(((CityInfo) owner.cityData.cities
                        		.get(position)
                        ).resource)).toString());
        // The left button is enabled only for type 1 with permission 1. The right button is
        // enabled only for type 1, because enabled starts true and is cleared for any other type.
        // Both setEnabled calls run on every bind, so a reused row never keeps an earlier city's
        // state.
        holder.leftButton.setEnabled(((CityInfo) owner.cityData.cities
                .get(position)
        		).type == 1 && owner.cityData.permission == 1);
        Button button = holder.rightButton;
        if (((CityInfo) owner.cityData.cities.get(position)).type != 1) {
            enabled = false;
        }
        button.setEnabled(enabled);
        // New listeners are made on each bind because a recycled row can now stand for a different
        // position.
        holder.leftButton.setOnClickListener(new DetailClickListener(this, position));
        holder.rightButton.setOnClickListener(new DetailOnClick(this, position));
        return view;
    }
}
