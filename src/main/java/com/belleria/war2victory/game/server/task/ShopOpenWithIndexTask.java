/*
 * Works like ShopOpenTask, but it requests 5032 and opens a ShopIndexPanel that also gets an
 * index. Here loading is hidden before the panel is created.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.panel.ShopIndexPanel;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class ShopOpenWithIndexTask extends NetTask {
    /**
     * The parent popup passed on to ShopIndexPanel.
     */
    private final BasePopup panel;
    /**
     * Passed unchanged to the ShopIndexPanel constructor; this class does no range check on it.
     */
    private final int index;
    
    public ShopOpenWithIndexTask(final BasePopup panel, final int index) {
        this.panel = panel;
        this.index = index;
        init();
    }

    @Override
    public final void sendRequest() {
        dataCenter.request(false, this, new int[] { 5032 });
    }

    @Override
    public final void handleResponse(final NetMessage msg) {
        switch (msg.type) {
        case 5032: {
        	// Loading is hidden first, so it is gone even while the panel is still being built and
        	// shown.
        	activity.hideLoading();
            ShopIndexPanel shopPanel = new ShopIndexPanel(activity, this.panel, this.index);
            shopPanel.showPanel();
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
