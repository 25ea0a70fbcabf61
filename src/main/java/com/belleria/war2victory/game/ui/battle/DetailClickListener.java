/*
 * Handles clicks on a city row's left button. With permission 1 it opens a CollectRewardDialog in
 * mode 0 for that row's city, with the city's population as the amount; otherwise it shows the
 * cityActionDenied tip.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.city.CityInfo;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

final class DetailClickListener implements android.view.View.OnClickListener
{
	final CityListAdapter owner;
    /**
     * The position is fixed when the listener is made, which is on each bind in CityListAdapter.
     */
    final int position;

    DetailClickListener(CityListAdapter adapter, int position)
    {
        owner = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view)
    {
    	// Permission is checked again at click time, apart from the button's enabled state set
    	// when the row was bound.
    	if(owner.owner.cityData.permission == 1)
        {
    		DialogHelper.show(new CollectRewardDialog(owner.owner.context, ((CityInfo)owner.owner.cityData.cities.get(position)).id, (byte)0, ((CityInfo)owner.owner.cityData.cities.get(position)).population));
        } else
        {
            MainInterface.getInstance().tipView.show(StringIds.cityActionDenied);
        }
    }

}
