/*
 * Runs a transfer to a target id as a chain of network replies, all handled in onMessage. start
 * fetches the player's items (8005). If item 104 is held, a prompt is shown whose
 * RetryTransferListener sends the accept request; otherwise the accept request 11018 goes out
 * directly with flag 0. A result of 2 on 11018 shows the server's confirmText with a
 * ConfirmTransferListener that resends with flag 1. A result of 1 loads city detail for the
 * target, and that 11002 reply closes the popup and shows success.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.ActionSender;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.army.TransferAcceptRequest;
import com.belleria.war2victory.data.net.item.Item;
import com.belleria.war2victory.data.net.item.ItemListMessage;
import com.belleria.war2victory.data.net.player.RolePacket;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class ItemTransferController implements MessageListener {
	RolePacket playerData;
	/**
	 * Set by start and read by the confirm and retry listeners, so start must run before either is
	 * clicked.
	 */
	long targetId;

	public ItemTransferController() {
		this.playerData = (RolePacket)DataCenter.getInstance().getPacket(6);
	}

	public final void start(final long targetId) {
		this.targetId = targetId;
		GameActivity.instance.showLoading();
		DataCenter.getInstance().request(false, this, new int[]{8005});
	}

	@Override
	public final void onMessage(final NetMessage message) {
		if(message.result == -1) {
			//统一处理错误
			GameActivity.instance.hideLoading();
			MainInterface.getInstance().tipView.show(message.message);
		}
		else {
			switch(message.type) {
			case 8005: {
                final ItemListMessage responsePlayerItem = (ItemListMessage)message;
                // A null result means item 104 is not held, so the request is sent without a
                // prompt.
                Item itemInfo = responsePlayerItem.findItem(104L);
                if(itemInfo != null) {
                    GameActivity.instance.hideLoading();
                	String tipText = GameActivity.instance.getString(StringIds.itemUsePrompt);
                    String itemDescription = GameActivity.instance.getString(StringIds.transferItemName);
					// The prompt text gets the transfer item description, the item's name and its
					// count, with the usage hint on a new line.
					ActionSender.show(String.format(tipText, itemDescription, itemInfo.name, Integer.valueOf(itemInfo.count))
                            + "\n" + GameActivity.instance.getString(StringIds.itemUseHint), new RetryTransferListener(this));
                }
                else {
                	final TransferAcceptRequest acceptRequest = (TransferAcceptRequest)DataCenter.getInstance().getPacket(11018);
                	acceptRequest.setTransfer(this.targetId, (byte)0);
                	DataCenter.getInstance().request(false, this, new int[]{11018});
                }
                break;
            }
			case 11002: {
				GameActivity.instance.hideLoading();
                BasePopup.closeCurrent();
                MainInterface.getInstance().tipView.show(StringIds.transferSuccess);
                break;
            }
			case 11018: {
				// Only results 2 and 1 are acted on here.
				if(message.result == 2) {
                    GameActivity.instance.hideLoading();
					final TransferAcceptRequest transferRequest = (TransferAcceptRequest)message;
                	ActionSender.show(transferRequest.confirmText, new ConfirmTransferListener(this));
				}
				else if(message.result == 1) {
					((CityDetailRequest)DataCenter.getInstance().getPacket(11002)).setCityId(this.targetId);
	                // Only the 11002 reply in this batch has a case here, and that case hides
	                // loading.
	                DataCenter.getInstance().request(false, this, new int[]{11027, 11002});
				}
				break;
            }
			default:
				break;
			}
		}
	}
}
