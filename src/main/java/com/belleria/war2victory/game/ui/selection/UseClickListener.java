package com.belleria.war2victory.game.ui.selection;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.ArmyItem;
import com.belleria.war2victory.data.net.army.ArmyItemUseData;

/**
 * Use button. It stores the item id on the shared 10003 data and sends it. The reply goes to the
 * dialog's onMessage.
 */
final class UseClickListener implements View.OnClickListener
{
    final ArmyItem item;
    final ItemAdapter adapter;

    UseClickListener(ItemAdapter adapter, ArmyItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v)
    {
        ArmyItemUseData useData = (ArmyItemUseData) DataCenter.getInstance().getPacket(10003);

        GameActivity.instance.showLoading();

        // Must be set before request, which sends from this shared object.
        useData.itemId = this.item.id;
        DataCenter.getInstance().request(false, this.adapter.dialog, new int[]{10003});
    }
}
