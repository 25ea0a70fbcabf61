/*
 * Turns army map actions into server requests and shows the outcome when the replies come back.
 * handleResponse reads the action code from the ArmyActionData, fills the matching shared packet
 * from DataCenter and sends it with this handler as listener. onMessage then reads the reply by
 * message type. The request, phase and position fields carry state from the first call to the
 * second, so each reply is judged against the most recent action, and starting another action
 * before a reply arrives changes which branch that reply takes.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.action.data.ActionData;
import com.belleria.war2victory.game.action.data.ActionDataHandler;
import com.belleria.war2victory.game.action.data.ArmyActionData;
import com.belleria.war2victory.game.cache.army.ArmyCache;
import com.belleria.war2victory.game.model.MapPoint;
import com.belleria.war2victory.game.ui.army.OccupyDialog;
import com.belleria.war2victory.game.ui.army.PositionLimitDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.LandmarkPacket;
import com.belleria.war2victory.data.net.army.PointRequest;
import com.belleria.war2victory.data.net.army.TroopUpdateProtocol;

public final class ArmyHandler implements MessageListener, EventHandler, ActionDataHandler {
    /**
     * Last action handed in; its popup, position and flags are read again when the reply arrives.
     */
    private ArmyActionData request;

    /**
     * Action code of the last request that set it: 112, 113 (also used for 115) or 116. The 19010
     * reply uses it to choose which popup the occupy dialog opens over.
     */
    private int phase;

    private MapPoint position;

    @Override
    public void handleResponse(ActionData response) {
        this.request = (ArmyActionData) response;

        // Switches on the action field of the army data, not on getType.
        switch (this.request.action) {
            case 112: {
                this.phase = 112;

                PointRequest occupyCheck = (PointRequest) DataCenter
                        .getInstance().getPacket(19010);
                this.position = this.request.position;
                occupyCheck.setPoint(this.position);

                GameActivity.instance.showLoading();

                DataCenter.getInstance().request(true, this, new int[]{19010});
            }
            break;

            case 113:
            // 115 shares the 113 path and records phase 113, so the 20006 reply handles both the
            // same way.
            case 115: {
                this.phase = 113;

                PointRequest buildRequest = (PointRequest) DataCenter
                        .getInstance().getPacket(20006);
                this.position = this.request.position;
                // The 20006 packet's point fields are set one by one here, while the 19010 packet
                // takes the whole point through setPoint.
                buildRequest.pointY = this.position.y;
                buildRequest.pointX = this.position.x;
                buildRequest.pointId = this.position.id;

                GameActivity.instance.showLoading();

                DataCenter.getInstance().request(false, this, new int[]{20006});
            }
            break;

            case 114: {
                // The check is only sent while the action's popup is still on top; otherwise
                // nothing is sent and no loading indicator is shown. phase is not changed here, so
                // the reply follows whichever phase an earlier action left.
                if (this.request.popup == BasePopup.getCurrent()) {
                    PointRequest occupyCheck = (PointRequest) DataCenter
                            .getInstance().getPacket(19010);
                    this.position = this.request.position;
                    occupyCheck.setPoint(this.position);

                    GameActivity.instance.showLoading();

                    DataCenter.getInstance().request(true, this, new int[]{19010});
                }
            }
            break;

            case 116:{
            	this.phase = 116;
            	
            	LandmarkPacket ownedLandmarksRequest = (LandmarkPacket) DataCenter.getInstance().getPacket(20002);	
            	// No loading indicator is shown for this request.
            	ownedLandmarksRequest.setKind(1);            		
            		
            	DataCenter.getInstance().request(false, this, new int[]{20002});
            }
            	break;
        }
    }

    @Override
    public void onMessage(NetMessage message) {
        switch (message.type) {
            case 17012: {
                GameActivity.instance.hideLoading();

                TroopUpdateProtocol troopUpdate = (TroopUpdateProtocol) DataCenter
                        .getInstance()
                        .getPacket(19004);

                // Result 1 invalidates the army cache so it is rebuilt, then redraws the popup and
                // shows the success tip; any other result shows the server's text.
                if (troopUpdate.result == 1) {
                    ArmyCache.getInstance().invalidate();
                    this.request.popup.refresh();
                    MainInterface.getInstance().tipView.show(StringIds.troopUpdated);
                } else {
                    MainInterface.getInstance().tipView.show(troopUpdate.message);
                }
            }
            break;

            case 19010:
                GameActivity.instance.hideLoading();

                if (message.result == 1) {
                    // With phase 112 the dialog opens over the action's popup. Otherwise it opens
                    // over sourcePopup, and only if the action's popup is still the current one,
                    // so a reply that arrives after the player moved on opens nothing.
                    if (this.phase == 112) {
                        OccupyDialog dialog = new OccupyDialog(GameActivity.instance, this.request.popup,
                                this.request.position.id);
                        dialog.show();
                    } else if (BasePopup.getCurrent() == this.request.popup) {
                        OccupyDialog dialog = new OccupyDialog(GameActivity.instance, this.request.sourcePopup,
                                this.request.position.id);
                        dialog.show();
                    }
                } else {
                    MainInterface.getInstance().tipView.show(message.message);
                }
                break;

            case 20006: {
                GameActivity.instance.hideLoading();

                if (message.result == 1) {
                    // refreshOnly just redraws the popup instead of asking the player to confirm
                    // the occupation.
                    if (this.request.refreshOnly) {
                        this.request.popup.refresh();
                    } else {
                        OccupyConfirmDialog dialog = new OccupyConfirmDialog(GameActivity.instance, this.request.popup, this.request.position.id);
                        dialog.show();
                    }
                } else {
                    MainInterface.getInstance().tipView.show(message.message);
                }
            }
            break;
            
            case 20011:{
            	if(message.result == 1){            		
            		LandmarkPacket landmarks = 
            			(LandmarkPacket) DataCenter.getInstance().getPacket(20011);
            		
                	// Builds the limit dialog from the limits list of the 20011 packet; the
                	// loading indicator is hidden below on both outcomes.
                	PositionLimitDialog dialog = new PositionLimitDialog(GameActivity.instance, this.request.popup, this.request.limitTarget, 
                			landmarks.limits);
                	dialog.show();
            	}else{
                	MainInterface.getInstance().tipView.show(message.message);
            	}
            	
            	GameActivity.instance.hideLoading();
            }
            	break;
        }
    }
}
