/*
 * Handles a tap on an item row's action button. If the item is owned it sends a use request,
 * packet 11023; otherwise it sends a buy request, packet 11022. In both cases it fills the shared
 * packet from DataCenter with the army and item ids and sends it with the ListPanel as listener,
 * so ListPanel.onMessage receives the reply.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.message.ItemBuyRequest;
import com.belleria.war2victory.data.net.message.ItemInfo;
import com.belleria.war2victory.data.net.message.ItemUseRequest;

final class ItemClickListener implements View.OnClickListener {
    final ItemAdapter adapter;
    final ItemInfo item;

    ItemClickListener(ItemAdapter adapter, ItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.item.owned == 1) {
            // The loading indicator shown here is hidden in ListPanel.onMessage, either when the
            // reloaded 11044 list arrives or when a use request fails.
            GameActivity.instance.showLoading();

            // The packet object comes from DataCenter and is filled in before request is called,
            // so the fields must be set before the request line.
            ItemUseRequest request = (ItemUseRequest) DataCenter.getInstance().getPacket(
                    11023);
            request.armyId = adapter.panel.data.id;
            request.itemId = this.item.id;

            DataCenter.getInstance().request(false, adapter.panel,
                    new int[] { 11023 });
        } else {
            GameActivity.instance.showLoading();

            ItemBuyRequest request = (ItemBuyRequest) DataCenter.getInstance().getPacket(
                    11022);
            request.armyId = adapter.panel.data.id;
            request.itemId = this.item.id;

            DataCenter.getInstance().request(false,
                    adapter.panel,
                    new int[] { 11022 });
        }
    }
}
