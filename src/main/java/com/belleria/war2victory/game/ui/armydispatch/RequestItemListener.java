/*
 * Click handler that shows loading, sets item type 7 on the item-use packet 8007 and sends it. The
 * panel is passed as listener, so the reply goes to the panel rather than to this listener.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.item.ItemUseRequest;

final class RequestItemListener implements View.OnClickListener {
    final ArmyDetailViews holder;

    RequestItemListener(ArmyDetailViews armyDetailViews){
        holder = armyDetailViews;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoading();
	    final ItemUseRequest itemRequest = (ItemUseRequest)DataCenter.getInstance().getPacket(8007);
	    itemRequest.setItemType(7);
	    DataCenter.getInstance().request(false, holder.panel, new int[]{8007});
	}
}
