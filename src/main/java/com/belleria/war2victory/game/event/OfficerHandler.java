/*
 * Sends officer, army and siege requests and drives the follow-up requests and UI once replies
 * arrive. handleResponse shows the loading indicator, stores the action type in stage, keeps the
 * action data in a field, fills the matching shared packet and sends it. onMessage then chains
 * further requests by reply type, and the last reply of each chain hides the loading indicator and
 * refreshes or opens a dialog. Many chains end in the 11027 reply, whose branch is chosen by
 * stage, so only one action should be in flight at a time.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.action.data.ActionData;
import com.belleria.war2victory.game.action.data.ActionDataHandler;
import com.belleria.war2victory.game.action.data.OfficerData;
import com.belleria.war2victory.game.action.data.OfficerLevelData;
import com.belleria.war2victory.game.action.data.OfficerMoveData;
import com.belleria.war2victory.game.action.data.OfficerPromoteData;
import com.belleria.war2victory.game.action.data.OfficerQueryData;
import com.belleria.war2victory.game.action.data.OfficerSelectData;
import com.belleria.war2victory.game.action.data.SkillAidData;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.officers.OfficerDetailDialog;
import com.belleria.war2victory.game.ui.officers.OfficerTabsDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.recharge.RechargePromptPopup;
import com.belleria.war2victory.game.ui.battle.SiegeDialog;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.ArmyListMessage;
import com.belleria.war2victory.data.net.army.ArmyManageMessage;
import com.belleria.war2victory.data.net.army.OfficerMoveMessage;
import com.belleria.war2victory.data.net.army.SkillAidMessage;
import com.belleria.war2victory.data.net.officer.OfficerActionMessage;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.item.PurchaseMessage;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.util.BitmapRecycler;

public final class OfficerHandler implements MessageListener, EventHandler, ActionDataHandler {
    /**
     * tag
     */
    private final String tag = "OfficerEvent";

    /**
     * Type of the last action. The 1005, 11001, 11002 and 11027 replies branch on it.
     */
    private int stage;

    private OfficerQueryData data;

    private OfficerSelectData basicData;

    private OfficerMoveData moveData;

    private SkillAidData skillData;

    private OfficerPromoteData promoteData;

    /**
     * Data for actions 25, 26 and 27; only its officerId is sent.
     */
    private OfficerData info;

    /**
     * Data for actions 28 and 29; only its officerId is sent.
     */
    private OfficerLevelData level;

    /**
     * Besides its image, its info id is what the type 4 branch puts into packet 11002 as the city
     * id.
     */
    private OfficerQueryData officer;

    /**
     * Kept after the 54 request so the 1005 reply can build its tip from the officer's type and
     * detail.
     */
    private OfficerQueryData targetOfficer;

    @Override
    public void handleResponse(ActionData response) {
    	GameActivity.instance.showLoading();
    	
        stage = response.getType();

        // Each officer action writes its id into its own packet: 23 to 11012, 25 to 11014, 26 to
        // 11013, 27 to 11015, 28 to 11017, 29 to 11016 and 36 to 11004. All of these replies
        // except 11004 then request 11027, whose reply refreshes the current popup.
        switch (stage) {
            case 23: {
                basicData = (OfficerSelectData) response;
                
                OfficerActionMessage request = (OfficerActionMessage) DataCenter.getInstance().getPacket(
                        11012);
                request.setOfficerId(basicData.officerId);

                DataCenter.getInstance().request(false, this, new int[]{11012});
            }
            break;

            case 25: {
                info = (OfficerData) response;
                
                OfficerActionMessage request = (OfficerActionMessage) DataCenter.getInstance().getPacket(
                        11014);
                request.officerId = info.officerId;

                DataCenter.getInstance().request(false, this, new int[]{11014});
            }
            break;

            case 26: {
                info = (OfficerData) response;
                
                OfficerActionMessage request = (OfficerActionMessage) DataCenter.getInstance().getPacket(
                        11013);
                request.officerId = info.officerId;

                DataCenter.getInstance().request(false, this, new int[]{11013});
            }
            break;

            case 27: {
                info = (OfficerData) response;
                
                OfficerActionMessage request = (OfficerActionMessage) DataCenter.getInstance().getPacket(
                        11015);
                request.officerId = info.officerId;

                DataCenter.getInstance().request(false, this, new int[]{11015});
            }
            break;

            case 28: {
                level = (OfficerLevelData) response;
                
                OfficerActionMessage request = (OfficerActionMessage) DataCenter.getInstance().getPacket(
                        11017);
                request.officerId = level.officerId;

                DataCenter.getInstance().request(false, this, new int[]{11017});
            }
            break;

            case 29: {
                level = (OfficerLevelData) response;

                OfficerActionMessage request = (OfficerActionMessage) DataCenter.getInstance()
                        .getPacket(11016);
                request.setOfficerId(level.officerId);

                DataCenter.getInstance().request(false, this, new int[]{11016});
            }
            break;

            case 35: {
            	data = (OfficerQueryData) response;
            	// The 8019 reply's request type 4 reads the officer of the query, this one or 54's.
            	officer = data;
                
            	PurchaseMessage request = (PurchaseMessage) DataCenter.getInstance().getPacket(
                        8019);
                // The 35 request passes only info, while 54 below also passes detail.
                request.request(data.info);

                DataCenter.getInstance().request(false, this, new int[]{8019});
            }
            break;

            case 36: {
                promoteData = (OfficerPromoteData) response;
                
                OfficerActionMessage request = (OfficerActionMessage) DataCenter.getInstance().getPacket(
                        11004);
                request.setOfficerId(promoteData.officerId);

                DataCenter.getInstance().request(false, this, new int[]{11004});
            }
            break;

            case 54: {
                targetOfficer = (OfficerQueryData) response;
                officer = targetOfficer;
                
                PurchaseMessage request = (PurchaseMessage) DataCenter.getInstance().getPacket(
                        8019);
                
                request.request(targetOfficer.info, targetOfficer.detail);

                DataCenter.getInstance().request(false, this, new int[]{8019});
            }
            break;

            case 80: {
                moveData = (OfficerMoveData) response;
                
                OfficerMoveMessage request = (OfficerMoveMessage) DataCenter.getInstance().getPacket(3013);
                // The data is kept in moveData because the 3013 reply takes the cost off gold when
                // payType is 1.
                request.setMove(moveData.officerId, moveData.payType, moveData.cost, moveData.target);

                DataCenter.getInstance().request(false, this, new int[]{3013});
            }
            break;

            case 81: {
                skillData = (SkillAidData) response;
                
                SkillAidMessage request = (SkillAidMessage) DataCenter.getInstance().getPacket(2024);
                request.setAid(skillData.officerId, skillData.skillId, skillData.targetId);

                DataCenter.getInstance().request(false, this, new int[]{2024});
            }
            break;
        }
    }

    @Override
    public void onMessage(NetMessage message) {
        GameActivity context = GameActivity.instance;
        
        switch (message.type) {
            case 8019: {
                PurchaseMessage officerInfo = (PurchaseMessage) message;

                // Result -2 prompts a recharge and -1 shows the server message; both end the chain
                // here. Any other result continues according to the request type the server echoes
                // back.
                if (officerInfo.result == -2) {
                	context.hideLoading();
                	
                    DialogHelper.show(new RechargePromptPopup(context));
                } else if (officerInfo.result == -1) {
                    context.hideLoading();
                    
                    if (officerInfo.requestType == 4) {
                        // A failed type 4 request releases the query officer's image and resumes
                        // the current popup before the message is shown.
                        BitmapRecycler.recycle(this.officer.info);
                        BasePopup.resumeCurrent();
                    }

                    MainInterface.getInstance().tipView.show(officerInfo.message);
                } else if (officerInfo.requestType == 3) {
                    // Type 3 loads 11001, whose reply hides loading and refreshes the officer
                    // tabs. The 35 query's image is released right after sending.
                    DataCenter.getInstance().request(
                                    false,
                                    this,
                                    new int[]{11001});
                    BitmapRecycler.recycle(this.data.info);
                } else if (officerInfo.requestType == 4) {
                    CityDetailRequest officersRequest = (CityDetailRequest) DataCenter.getInstance()
                            .getPacket(11002);
                    // 11027 and 11002 are requested together, and the query officer's image is
                    // released after sending.
                    officersRequest.setCityId(this.officer.info.id);

                    DataCenter.getInstance().request(
                                    false,
                                    this,
                                    new int[]{11027,
                                            11002});
                    
                    BitmapRecycler.recycle(this.officer.info);
                } else if (officerInfo.requestType == 14) {
                	// Types 14 and 86 both reload 1005. Only stage 54 has a branch for that reply
                	// below.
                	DataCenter.getInstance().request(false, this,
                                    new int[]{1005});
                } else if (officerInfo.requestType == 86) {
                    DataCenter.getInstance().request(false, this,
                                    new int[]{1005});
                }
            }
            break;

            case 1005: {
                // For stage 54 the tip's format string is chosen by the target officer's type, 1
                // or 2, and filled with the target's detail.
                switch (stage) {
                    case 54: {
                    	BasePopup.resumeCurrent();
                    	
                    	context.hideLoading();
                        
                        String infoText = "";
                        switch (targetOfficer.info.type) {
                            case 1: {
                                infoText = context
                                        .getString(StringIds.officerFormatTypeOne);
                            }
                            break;

                            case 2: {
                                infoText = context
                                        .getString(StringIds.officerFormatTypeTwo);
                            }
                            break;
                        }

                        MainInterface.getInstance().tipView
                                .show(String.format(infoText,
                                        this.targetOfficer.detail));
                    }
                    break;
                }
            }
            break;

            case 2005: {
                context.hideLoading();

                SiegeDialog dialog = new SiegeDialog(
                        context);
                dialog.selectTab(2);
                dialog.showPanel();
            }
            break;

            case 2024: {
                // After the aid reply, 11027 is fetched too, and 2005 (last, the type this
                // handler reads) opens the siege dialog on page 2.
                DataCenter.getInstance().request(false, this,
                                new int[]{11027, 2005});
            }
            break;

            case 3009: {
                // The army manage data kept in packet 3008 is emptied, with count set to 0 and the
                // troop list cleared, before the current popup is resumed.
                ArmyManageMessage armyManagerData = 
                    (ArmyManageMessage) DataCenter.getInstance().getPacket(3008);
                
                armyManagerData.count = 0;
                armyManagerData.troops.clear();
                
                context.hideLoading();
                BasePopup.resumeCurrent();
            }
            break;

            case 3012:
                context.hideLoading();

                SiegeDialog dialog = new SiegeDialog(context);
                dialog.selectTab(1);
                dialog.showPanel();
                break;

            case 3013: {
                // Results 2 and 3 mean the move failed; any other result counts as done.
                if ((message.result == 2) || (message.result == 3)) {
                    context.hideLoading();

                    MainInterface.getInstance().tipView.show(StringIds.moveFailed);
                } else {
                    PlayerInfo playerData = (PlayerInfo) DataCenter.getInstance().getPacket(
                            1005);
                    if (this.moveData.payType == 1) {
                        // Gold is reduced locally only for payType 1: with 500 gold and cost 120
                        // the stored balance becomes 380. Other pay types leave gold unchanged.
                        playerData.gold -= this.moveData.cost;
                    }

                    ArmyListMessage armyList = (ArmyListMessage) DataCenter.getInstance().getPacket(
                            3010);
                    // Asks for page 1 of the army list. The 3012 reply, last in this batch, hides
                    // loading and opens the siege dialog on page 1.
                    armyList.setPage(1);

                    DataCenter.getInstance().request(
                                    false,
                                    this,
                                    new int[]{3010,
                                            19009, 11027,
                                            3012});
                }
            }
            break;

            case 11001: {
                context.hideLoading();

                BasePopup current = BasePopup.getCurrent();

                // The officer tabs are redrawn whatever the stage. The main interface, an open
                // detail dialog and the tip are updated only after a promotion, stage 36.
                if (current instanceof OfficerTabsDialog) {
                    current.refresh();
                }

                if (this.stage == 36) {
                    MainInterface.getInstance().refresh();

                    if (current instanceof OfficerDetailDialog) {
                        current.refresh();
                    }

                    MainInterface.getInstance().tipView
                        .show(StringIds.promoteDone);
                }
            }
            break;

            case 11002: {
                // Stages 22 and 40 each have a branch here. Loading is hidden after the switch for
                // every stage, stage 22 included.
                switch (this.stage) {
                    case 22: {
                        context.hideLoading();
                        BasePopup.resumeCurrent();
                    }
                    break;

                    case 40: {
                        // Stage 40 reads the result kept in packet 11022: 0 shows the failure tip,
                        // 1 refreshes and resumes the current popup, and other values do neither.
                        switch (DataCenter.getInstance().getPacket(
                                11022).result) {
                            case 0:
                                MainInterface
                                        .getInstance()
                                        .tipView
                                        .show(StringIds.operationFailed);
                                break;

                            case 1:
                                BasePopup.getCurrent()
                                        .refresh();
                                BasePopup.resumeCurrent();
                                break;
                        }
                    }
                    break;
                }

                context.hideLoading();

                break;
            }
            case 11004: {
                // A promotion reply fetches 2026 and 11001 together. The 11001 reply shows the
                // promotion tip because stage is still 36.
                DataCenter.getInstance().request(false, this,
                                new int[]{2026, 11001});
            }
            break;

            case 11012:
            case 11013:
            case 11014:
            case 11015:
            case 11016:
            case 11017: {
                // Each of these officer replies loads 11027 next, and that reply finishes the
                // action according to stage.
                DataCenter.getInstance().request(false, this,
                                new int[]{11027});
            }
            break;

            case 11022:
            case 11023:
                
            case 11024: {
            	// 11022, 11023 and 11024 likewise go on to 11027.
            	DataCenter.getInstance().request(false, this,
                                new int[]{11027});
            }
            break;

            case 11027: {
                // For stages 23, 25, 26, 28 and 29 the current popup is redrawn. Stage 27 also
                // shows the message the server put in packet 11015. Other stages, such as 36, take
                // neither branch here.
                switch (this.stage) {
                    case 23:
                    case 25:
                    case 26:
                    case 28:
                    case 29: {
                    	BasePopup.getCurrent().refresh();

                        context.hideLoading();
                    }
                    break;

                    case 27: {
                        OfficerActionMessage abolishRequest = (OfficerActionMessage) DataCenter
                                .getInstance().getPacket(11015);

                        BasePopup.getCurrent().refresh();

                        MainInterface.getInstance().tipView
                            .show(abolishRequest.message);

                        context.hideLoading();
                    }
                    break;
                }
            }
            	break;

            case 11042: {
                // 11042 leads on to 11002, whose reply branches on stage.
                DataCenter.getInstance().request(false, this,
                                new int[]{11002});
            }
            break;
        }
    }
}
