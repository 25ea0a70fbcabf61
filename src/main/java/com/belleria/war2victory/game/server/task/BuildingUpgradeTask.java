/*
 * Upgrades one building in two server steps: packet 9004 carries the city and building ids, and
 * its reply sends a follow-up request for 9001. The UI only finishes when the 9001 reply arrives:
 * loading is hidden, the current popup resumes and an upgrade-started tip is shown.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.item.ItemBuyPacket;
import com.belleria.war2victory.game.server.flow.model.UpgradeTarget;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class BuildingUpgradeTask extends NetTask {
    private final UpgradeTarget upgrade;
    
    public BuildingUpgradeTask(final UpgradeTarget upgrade) {
        this.upgrade = upgrade;
        init();
    }
    
    @Override
    public final void sendRequest() {
        final ItemBuyPacket upgradeRequest = (ItemBuyPacket) dataCenter.getPacket(9004);
        // The empty string and the byte 1 are fixed here; only the city and building ids come from
        // the upgrade target given to the constructor.
        upgradeRequest.setParams("", (byte) 1, upgrade.cityId, upgrade.buildingId);
        dataCenter.request(false, this, new int[] { 9004 });
    }

    @Override
    public final void handleResponse(final NetMessage message) {
        switch (message.type) {
        case 9004: {
            dataCenter.request(false, this, new int[] { 9001 });
            break;
        }
        case 9001: {
            activity.hideLoading();
            BasePopup.resumeCurrent();
            MainInterface.getInstance().tipView.show(StringIds.upgradeStarted);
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
