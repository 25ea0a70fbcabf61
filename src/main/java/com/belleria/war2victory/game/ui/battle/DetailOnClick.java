/*
 * Click handler for a city row. position indexes the cities of the owning adapter's owner, read at
 * click time, so if the list changed since the row was bound the city now at that place is used.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.data.net.city.CityInfo;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

/**
 * A stronghold row's right button: the mode-1 confirm with the city's id and its resources as the
 * amount.
 */
final class DetailOnClick implements View.OnClickListener {
	final CityListAdapter owner;
	final int position;

	DetailOnClick(CityListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		final CityInfo city = (CityInfo) this.owner.owner.cityData.cities.get(this.position);
		DialogHelper.show(new CollectRewardDialog(this.owner.owner.context, city.id, (byte) 1, city.resource));
	}
}
