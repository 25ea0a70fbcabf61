/*
 * Handles a tap on an equipment slot image. If the slot is not yet filled, it shows loading, fills
 * the shared 11044 packet with the slot id and the city id, and sends it. The reply goes to a
 * SlotResponseCallback, which opens the item list. A slot already marked selected only shows a
 * tip.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.message.ItemListMessage;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

final class SlotClickListener implements View.OnClickListener {
    final SlotHolder slot;
    final CityInfoView panel;
    final int slotId;

    SlotClickListener(SlotHolder slot, CityInfoView panel, int slotId) {
        this.slot = slot;
        this.panel = panel;
        this.slotId = slotId;
    }

    @Override
    public final void onClick(View view) {
        // The selected flag is set by SlotHolder.select, so once a slot is filled, further taps
        // stop sending requests.
        if (!slot.selected) {
            GameActivity.instance.showLoading();

            ItemListMessage request =
                    (ItemListMessage) DataCenter.getInstance().getPacket(11044);
            // The city id comes through the slot holder's panel, which is the same CityInfoView
            // that created this listener.
            request.setSlot(slotId, slot.panel.city.id);

            DataCenter.getInstance().request(false, new SlotResponseCallback(this),
                    new int[] { 11044 });
        } else {
            MainInterface.getInstance().tipView.show(StringIds.slotAlreadyFilled);
        }
    }
}
