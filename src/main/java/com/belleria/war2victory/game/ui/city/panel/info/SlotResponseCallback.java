/*
 * Receives the reply to a slot's 11044 list request. It hides loading and opens a ListPanel for
 * that slot's city, passing the slot id as the list mode.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

final class SlotResponseCallback implements MessageListener {
    final SlotClickListener slotClick;

    SlotResponseCallback(SlotClickListener slotClick) { this.slotClick = slotClick;
    }

    @Override
    public final void onMessage(NetMessage message) {
        // The message is not inspected: any reply opens the panel, and ListPanel reads the list
        // from DataCenter's 11044 packet.
        GameActivity.instance.hideLoading();
        // The cast to byte keeps slot ids from 0 to 10 unchanged, and those are the values
        // ItemAdapter maps to a type label.
        ListPanel listPanel = new ListPanel(slotClick.slot.panel.context,
                slotClick.slot.panel.city, (byte) slotClick.slotId,
                slotClick.slot.panel.getPanel());
        listPanel.showPanel();
    }
}
