/*
 * A tabbed siege dialog. Its title is siegeTitle followed by siegeTitleCount filled with
 * PlayerStats.count(). Five tabs are added in a fixed order before onLoad runs, and onResume
 * forwards onShow to whichever tab is current.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.player.PlayerStats;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

public final class SiegeDialog extends TabbedDialog
{
	public SiegeDialog(Context context)
    {
        super(context, null, (byte)0);
        String title = context.getString(StringIds.siegeTitle);
        int cityCount = PlayerStats.count();
        title = title + String.format(context.getString(StringIds.siegeTitleCount), new Object[] {
            Integer.valueOf(cityCount)
        });
        setTitle(title);
        setMenuId(20000);
        setTypeId(13);
        // The order of these addTab calls sets each tab's index as seen by getTab and
        // getCurrentTab.
        addTab(new InfoTab(context));
        addTab(new CityMapTab(context, this));
        addTab(new CityPageTab(context));
        addTab(new ArmyTab(context));
        addTab(new ItemTab(context));
        // onLoad runs only after all five tabs exist.
        onLoad();
    }

    @Override
    public final void onResume()
    {
    	getTab(getCurrentTab()).onShow();
    }

    @Override
    public final void onPause()
    {
    }
}
