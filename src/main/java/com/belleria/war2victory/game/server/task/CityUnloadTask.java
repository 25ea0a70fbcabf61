package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.message.AccountData;
import com.belleria.war2victory.data.message.DataCenter;
import com.belleria.war2victory.data.message.NetMessage;
import com.belleria.war2victory.data.message.item.PrecheckMessage;
import com.belleria.war2victory.data.message.player.PlayerInfoMessage;
import com.belleria.war2victory.game.ui.common.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class CityUnloadTask extends NetTask {
    public CityUnloadTask() {
        init();
    }
    
    @Override
    public final void sendRequest() {
        ((PrecheckMessage) dataCenter.getMessage(14032)).setParams(AccountData.playerId, 1);
        dataCenter.send(false, this, new int[] { 14032 });
    }

    @Override
    public final void handleResponse(final NetMessage msg) {
        switch (msg.id) {
        case 14032: {
            final PrecheckMessage check = (PrecheckMessage) msg;
            // Status 1 needs confirmation, so the dialog sends 5023 on confirm. Otherwise 5023
            // goes out right away.
            if (check.status == 1) {
                final BaseDialog cityUnloadDialog = new CityUnloadDialog(this, activity);
                cityUnloadDialog.setMessage(check.notice);
                GameActivity owner = activity;
                DialogHelper.show(cityUnloadDialog);
                activity.hideLoading();
            } else {
                dataCenter.send(false, this, new int[] { 5023 });
            }
            break;
        }
        // 1005 is the final reply of the chain 14032, 5023, 1005. The selected city is reset to -1
        // before the scene is redrawn.
        case 1005: {
            BasePopup.dismissAll();
            ((PlayerInfoMessage) DataCenter.getInstance().getMessage(1017)).selectedCity = -1;
            // Only scene types 5 and 6 are redrawn.
            final int sceneType = activity.getScene().getType();
            if (sceneType == 5 || sceneType == 6) {
                activity.refreshScene();
            }
            MainInterface.getInstance().noticeBar.show(StringIds.cityUnloaded);
            activity.hideLoading();
            break;
        }
        // 5023 must be answered before 1005 is requested. The 1005 reply closes the flow.
        case 5023: {
            dataCenter.send(false, this, new int[] { 1005 });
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
