/*
 * Click handler that shows loading and resends the transfer-accept packet 11018 for the
 * controller's targetId, with the controller as listener so its onMessage gets the reply.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.TransferAcceptRequest;

final class ConfirmTransferListener implements View.OnClickListener {
    final ItemTransferController parent;

    ConfirmTransferListener(ItemTransferController itemTransferController){
        parent = itemTransferController;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoading();
        TransferAcceptRequest transferRequest = (TransferAcceptRequest)DataCenter.getInstance().getPacket(11018);
        // Flag 1 here, where RetryTransferListener and the controller's first send use 0; the
        // controller's 11018 case then branches on the result.
        transferRequest.setTransfer(parent.targetId, (byte)1);
        DataCenter.getInstance().request(false, parent, new int[]{11018});
    }
}
