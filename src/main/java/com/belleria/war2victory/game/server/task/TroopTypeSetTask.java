/*
 * Sets the troop type: the byte is written into packet 5026 and sent. On the reply, the type the
 * server returned is copied into the cached troop info packet 5024, and then the current popup
 * resumes and loading is hidden.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.TroopInfoMessage;
import com.belleria.war2victory.data.net.army.TroopTypeSetMessage;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class TroopTypeSetTask extends NetTask {
    /**
     * The type written into packet 5026 on each send, so reload sends the same value.
     */
    private byte type;
    
    public TroopTypeSetTask(final byte type) {
        super();
        this.type = type;
        init();
    }
    
    @Override
    public final void sendRequest() {
        ((TroopTypeSetMessage) DataCenter.getInstance().getPacket(5026)).setTroopType(type);
        DataCenter.getInstance().request(false, this, new int[] { 5026 });
    }

    @Override
    public final void handleResponse(final NetMessage msg) {
        switch (msg.type) {
        case 5026: {
            final TroopTypeSetMessage response = (TroopTypeSetMessage) msg;
            // The value stored is the one from the reply, not the constructor argument, so the
            // 5024 cache holds what the server answered.
            final TroopInfoMessage troopInfo = (TroopInfoMessage) DataCenter.getInstance().getPacket(5024);
            troopInfo.troopType = response.troopType;
            // The cache is updated before the popup resumes.
            BasePopup.resumeCurrent();
            activity.hideLoading();
            break;
        }
        default: {
            break;
        }
        }
    }

    @Override
    public final void reload() {
        activity.showLoading();
        sendRequest();
    }
}
