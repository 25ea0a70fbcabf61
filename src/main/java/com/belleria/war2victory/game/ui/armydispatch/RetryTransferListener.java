/*
 * Click handler that sends the transfer-accept packet 11018 for the controller's targetId with
 * flag 0. This is the same request the controller makes when item 104 is absent, and the reply
 * returns to the controller's onMessage.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.TransferAcceptRequest;

final class RetryTransferListener implements View.OnClickListener {
    final ItemTransferController parent;

    RetryTransferListener(ItemTransferController itemTransferController){
        parent = itemTransferController;
    }

    @Override
    public final void onClick(View view) {
        final TransferAcceptRequest transferRequest = (TransferAcceptRequest)DataCenter.getInstance().getPacket(11018);
        transferRequest.setTransfer(parent.targetId, (byte)0);
        DataCenter.getInstance().request(false, parent, new int[]{11018});
    }
}
