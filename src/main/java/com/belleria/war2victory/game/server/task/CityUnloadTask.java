/*
 * Unloads the player's city through chained requests: the same 14032 precheck that city loading
 * uses, then 5023, then 1005. All UI work happens when 1005 returns. A precheck status of 1 pauses
 * the chain on a CityUnloadDialog that shows the server notice, and its confirm sends 5023 back to
 * this task. Unlike CityLoadTask, the 5023 reply here asks only for 1005.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.world.PrecheckMessage;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class CityUnloadTask extends NetTask {
    public CityUnloadTask() {
        init();
    }
    
    @Override
    public final void sendRequest() {
        ((PrecheckMessage) dataCenter.getPacket(14032)).setParams(AccountData.playerId, 1);
        dataCenter.request(false, this, new int[] { 14032 });
    }

    @Override
    public final void handleResponse(final NetMessage msg) {
        switch (msg.type) {
        case 14032: {
            final PrecheckMessage check = (PrecheckMessage) msg;
            if (check.status == 1) {
                final BaseDialog cityUnloadDialog = new CityUnloadDialog(this, activity);
                cityUnloadDialog.setMessage(check.notice);
                DialogHelper.show(cityUnloadDialog);
                activity.hideLoading();
            } else {
                // Any status other than 1 goes on without asking the user.
                dataCenter.request(false, this, new int[] { 5023 });
            }
            break;
        }
        case 1005: {
            BasePopup.closeCurrent();
            ((PlayerData) DataCenter.getInstance().getPacket(1017)).currentCityId = -1;
            // Only the city and world map layers (priorities 1 and 2) are redrawn.
            final int sceneType = activity.getCurrentLayer().getPriority();
            if (sceneType == 1 || sceneType == 2) {
                activity.refreshViews();
            }
            MainInterface.getInstance().tipView.show(StringIds.cityUnloaded);
            activity.hideLoading();
            break;
        }
        case 5023: {
            // The 5023 reply leads to 1005, and the 1005 case above finishes the unload.
            dataCenter.request(false, this, new int[] { 1005 });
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
