/*
 * Confirmation dialog that, once accepted, either cancels or starts a transfer from the source
 * city and then reloads data for that city. onConfirm picks the request from targetId, and every
 * reply comes back through onMessage. A cancel or start reply triggers a batch re-request for the
 * source city. The 11002 reply in that batch refreshes the current popup and hides loading. Any
 * result of -1 hides loading and shows the server's message instead.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.content.Context;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyListRequest;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.army.TransferCancelRequest;
import com.belleria.war2victory.data.net.army.TransferStartRequest;
import com.belleria.war2victory.game.logic.data.TroopDispatchData;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

public final class DispatchDialog extends BaseDialog implements MessageListener {
	private final long sourceId;
	private final long targetId;
    /**
     * Created in onConfirm; onMessage reads its sourceId for the 11021 and 11036 replies, so those
     * replies must follow onConfirm.
     */
    private TroopDispatchData dispatchData;

	public DispatchDialog(final Context context, final long sourceId, final long targetId) {
		super(context);
		this.sourceId = sourceId;
		this.targetId = targetId;
		setTitleText(StringIds.dispatchTitle);
		setMessageText(StringIds.dispatchMessage);
		setButtonText(StringIds.dispatchConfirm);
		setTextColor(ColorIds.dialogText);
	}

	@Override
	public final void onConfirm() {
		GameActivity.instance.showLoading();
        this.dispatchData = new TroopDispatchData();
        this.dispatchData.sourceId = this.sourceId;
        this.dispatchData.targetId = this.targetId;

		// A target of -1 means cancel, which sends only the source city id.
		if(this.targetId == -1L) {
			final TransferCancelRequest cancelRequest = (TransferCancelRequest)DataCenter.getInstance().getPacket(11021);
			cancelRequest.setCityId(this.dispatchData.sourceId);
			DataCenter.getInstance().request(false, this, new int[] {11021});
		}
		else {
			final TransferStartRequest startRequest = (TransferStartRequest)DataCenter.getInstance().getPacket(11036);
			// The target id is cast to int, so only its low 32 bits are sent.
			startRequest.setTransfer(this.dispatchData.sourceId, (int)this.dispatchData.targetId);
			DataCenter.getInstance().request(false, this, new int[] {11036});
		}
	}

	@Override
	public final void onMessage(final NetMessage message) {
		if(message.result == -1) {
			GameActivity.instance.hideLoading();
			MainInterface.getInstance().tipView.show(message.message);
		}
        else {
        	switch(message.type) {
        	// Loading shown in onConfirm stays up through the chained requests until this reply.
        	case 11002:
        		BasePopup.getCurrent().refresh();
                GameActivity.instance.hideLoading();
	        	break;
        	case 11021:
        	case 11036:
                //重新请求城市详情和当前城市军队数据
        		((CityDetailRequest)DataCenter.getInstance().getPacket(11002)).setCityId(this.dispatchData.sourceId);
        		((ArmyListRequest)DataCenter.getInstance().getPacket(11020)).setCityId(this.dispatchData.sourceId);
                // The 11002 reply from this batch lands in the case above and ends the flow.
                DataCenter.getInstance().request(false, this, new int[]{2026, 11020, 11002});
	        	break;
        	default:
        		break;
        	}
        }
	}
}
