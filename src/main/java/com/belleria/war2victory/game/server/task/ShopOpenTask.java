/*
 * Opens the shop: it requests 14014, and on that reply it builds a ShopPanel over the stored
 * popup, shows it and hides loading.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.panel.ShopPanel;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class ShopOpenTask extends NetTask {
    /**
     * The parent popup handed to the ShopPanel constructor; it is set once at construction.
     */
    private final BasePopup panel;
    
    public ShopOpenTask(final BasePopup panel) {
        this.panel = panel;
        init();
    }

    @Override
    public final void sendRequest() {
        dataCenter.request(false, this, new int[] { 14014 });
    }

    @Override
    public final void handleResponse(final NetMessage msg) {
        switch (msg.type) {
        case 14014: {
            // The panel is only built once the 14014 reply has arrived, so it is created after the
            // requested data is in.
            final ShopPanel shopPanel = new ShopPanel(activity, this.panel);
            shopPanel.showPanel();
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
