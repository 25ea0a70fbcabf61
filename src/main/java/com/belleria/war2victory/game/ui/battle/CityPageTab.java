/*
 * A dialog tab that lists cities. The constructor takes packet 2005 from DataCenter as its
 * CityListData, createHeader inflates the tab header, and createBody builds a large PopupDialog
 * list. The list's CityListAdapter reads cityData and context from this tab, and onShow does
 * nothing.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityListData;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

public final class CityPageTab extends BaseDialog
{

	private CityListAdapter adapter;
    /**
     * These fields are package-visible because CityListAdapter and DetailClickListener read them
     * through their owner references.
     */
    final CityListData cityData;
    final Context context;
    
    public CityPageTab(Context context)
    {
        super(context, StringIds.cityTabTitle);
        this.context = context;
        // The packet object is fetched once here, and the adapter reads whatever it holds each
        // time rows are bound.
        cityData = (CityListData)DataCenter.getInstance().getPacket(2005);
    }
    
    @Override
    public final View createHeader()
    {
        return LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.cityTab, null);
    }

    @Override
    public final void onShow()
    {
    }

    @Override
    public final View createBody()
    {
        PopupDialog dialog = PopupDialog.create(DialogPosition.LARGE);
        dialog.setTitle(StringIds.cityListTitle);
        adapter = new CityListAdapter(this);
        dialog.setAdapter(adapter);
        return dialog.build();
    }
}
