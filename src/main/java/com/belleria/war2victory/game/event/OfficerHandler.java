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
import com.belleria.war2victory.game.ui.officer.panel.OfficerDetailPopup;
import com.belleria.war2victory.game.ui.officer.panel.OfficerListPopup;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.recharge.RechargePromptPopup;
import com.belleria.war2victory.game.ui.battle.SiegeDialog;
import com.belleria.war2victory.net.protocol.Protocol;
import com.belleria.war2victory.net.protocol.ProtocolListener;
import com.belleria.war2victory.net.protocol.ProtocolManager;
import com.belleria.war2victory.net.protocol.army.ArmyListProtocol;
import com.belleria.war2victory.net.protocol.army.ArmyManageProtocol;
import com.belleria.war2victory.net.protocol.army.OfficerMoveProtocol;
import com.belleria.war2victory.net.protocol.battle.SkillAidProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerAbolishProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerBasicProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerEvolutionProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerInstallProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerLevelProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerPromoteProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerSpeedProtocol;
import com.belleria.war2victory.net.protocol.officer.OfficerTroopsProtocol;
import com.belleria.war2victory.net.protocol.officerinfo.OfficerInfoProtocol;
import com.belleria.war2victory.net.protocol.player.PlayerInfoProtocol;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * Runs officer actions. Each action shows the loading indicator and stores its data in a field.
 * Replies then chain further requests and branch on stage, so every chain must end in hideLoading.
 */
public final class OfficerHandler implements ProtocolListener, EventHandler, ActionDataHandler {
    /**
     * tag
     */
    private final String tag = "OfficerEvent";

    private int stage;

    private OfficerQueryData data;

    private OfficerSelectData basicData;

    private OfficerMoveData moveData;

    private SkillAidData skillData;

    private OfficerPromoteData promoteData;

    private OfficerData info;

    private OfficerLevelData level;

    private OfficerQueryData officer;

    private OfficerQueryData targetOfficer;

    @Override
    public void handleResponse(ActionData response) {
    	GameActivity.instance.showLoading();
    	
        // Each action overwrites stage. A reply still pending from an older action is then handled
        // under the newer stage.
        stage = response.getType();

        switch (stage) {
            case 23: {
                basicData = (OfficerSelectData) response;
                
                OfficerBasicProtocol request = (OfficerBasicProtocol) ProtocolManager.getInstance().getProtocol(
                        11012);
                request.setOfficerId(basicData.officerId);

                // 23 and 25–29 each send one officer request. Its reply (11012–11017) fetches
                // 11027, whose reply updates the current popup for that stage.
                ProtocolManager.getInstance().send(false, this, new int[]{11012});
            }
            break;

            case 25: {
                info = (OfficerData) response;
                
                OfficerInstallProtocol request = (OfficerInstallProtocol) ProtocolManager.getInstance().getProtocol(
                        11014);
                request.officerId = info.officerId;

                ProtocolManager.getInstance().send(false, this, new int[]{11014});
            }
            break;

            case 26: {
                info = (OfficerData) response;
                
                OfficerEvolutionProtocol request = (OfficerEvolutionProtocol) ProtocolManager.getInstance().getProtocol(
                        11013);
                request.officerId = info.officerId;

                ProtocolManager.getInstance().send(false, this, new int[]{11013});
            }
            break;

            case 27: {
                info = (OfficerData) response;
                
                OfficerAbolishProtocol request = (OfficerAbolishProtocol) ProtocolManager.getInstance().getProtocol(
                        11015);
                request.officerId = info.officerId;

                ProtocolManager.getInstance().send(false, this, new int[]{11015});
            }
            break;

            case 28: {
                level = (OfficerLevelData) response;
                
                OfficerSpeedProtocol request = (OfficerSpeedProtocol) ProtocolManager.getInstance().getProtocol(
                        11017);
                request.officerId = level.officerId;

                ProtocolManager.getInstance().send(false, this, new int[]{11017});
            }
            break;

            case 29: {
                level = (OfficerLevelData) response;

                OfficerLevelProtocol request = (OfficerLevelProtocol) ProtocolManager.getInstance()
                        .getProtocol(11016);
                request.setOfficerId(level.officerId);

                ProtocolManager.getInstance().send(false, this, new int[]{11016});
            }
            break;

            case 35: {
            	data = (OfficerQueryData) response;
                
            	OfficerInfoProtocol request = (OfficerInfoProtocol) ProtocolManager.getInstance().getProtocol(
                        8019);
                request.request(data.info);

                ProtocolManager.getInstance().send(false, this, new int[]{8019});
            }
            break;

            case 36: {
                promoteData = (OfficerPromoteData) response;
                
                OfficerPromoteProtocol request = (OfficerPromoteProtocol) ProtocolManager.getInstance().getProtocol(
                        11004);
                request.setOfficerId(promoteData.officerId);

                ProtocolManager.getInstance().send(false, this, new int[]{11004});
            }
            break;

            case 54: {
                targetOfficer = (OfficerQueryData) response;
                
                OfficerInfoProtocol request = (OfficerInfoProtocol) ProtocolManager.getInstance().getProtocol(
                        8019);
                
                // Unlike action 35, this request also passes the detail that the 1005 reply later
                // formats into the notice.
                request.request(targetOfficer.info, targetOfficer.detail);

                ProtocolManager.getInstance().send(false, this, new int[]{8019});
            }
            break;

            case 80: {
                moveData = (OfficerMoveData) response;
                
                OfficerMoveProtocol request = (OfficerMoveProtocol) ProtocolManager.getInstance().getProtocol(3013);
                // payType and cost are kept in moveData. The 3013 reply deducts cost from local
                // gold when payType is 1.
                request.setMove(moveData.officerId, moveData.payType, moveData.cost, moveData.target);

                ProtocolManager.getInstance().send(false, this, new int[]{3013});
            }
            break;

            case 81: {
                skillData = (SkillAidData) response;
                
                SkillAidProtocol request = (SkillAidProtocol) ProtocolManager.getInstance().getProtocol(2024);
                request.setAid(skillData.officerId, skillData.skillId, skillData.targetId);

                ProtocolManager.getInstance().send(false, this, new int[]{2024});
            }
            break;
        }
    }

    @Override
    public void handleMessage(Protocol request) {
        GameActivity context = GameActivity.instance;
        
        switch (request.id) {
            case 8019: {
                OfficerInfoProtocol officerInfo = (OfficerInfoProtocol) request;

                // -2 in result means a recharge prompt. -1 in status ends the chain with the
                // server's text. Otherwise requestType picks the next request.
                if (officerInfo.result == -2) {
                	context.hideLoading();
                	
                    DialogHelper.show(new RechargePromptPopup(context));
                } else if (officerInfo.status == -1) {
                    context.hideLoading();
                    
                    if (officerInfo.requestType == 4) {
                        BitmapRecycler.recycle(this.officer.info);
                        BasePopup.resumeCurrent();
                    }

                    MainInterface.getInstance().notifier.show(officerInfo.statusText);
                } else if (officerInfo.requestType == 3) {
                    // Continues to 11001, whose reply refreshes the officer list.
                    ProtocolManager.getInstance().send(
                                    false,
                                    this,
                                    new int[]{11001});
                    // The bitmap is recycled only after the follow-up send is queued.
                    BitmapRecycler.recycle(this.data.info);
                } else if (officerInfo.requestType == 4) {
                    OfficerTroopsProtocol officersRequest = (OfficerTroopsProtocol) ProtocolManager.getInstance()
                            .getProtocol(11002);
                    officersRequest.setOfficerId(this.officer.info.id);

                    ProtocolManager.getInstance().send(
                                    false,
                                    this,
                                    new int[]{11027,
                                            11002});
                    
                    BitmapRecycler.recycle(this.officer.info);
                } else if (officerInfo.requestType == 14) {
                	// 14 and 86 continue to 1005, whose reply acts only when stage is 54.
                	ProtocolManager.getInstance().send(false, this,
                                    new int[]{1005});
                } else if (officerInfo.requestType == 86) {
                    ProtocolManager.getInstance().send(false, this,
                                    new int[]{1005});
                }
            }
            break;

            case 1005: {
                // Only stage 54 reacts to 1005. It formats the officer detail into a text picked
                // by info type.
                switch (stage) {
                    case 54: {
                    	BasePopup.resumeCurrent();
                    	
                    	context.hideLoading();
                        
                        // Types other than 1 and 2 keep this empty format, so the notice is empty.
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

                        MainInterface.getInstance().notifier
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
                dialog.setPage(2);
                dialog.show();
            }
            break;

            case 2024: {
                // After the aid reply, 2005 opens the siege dialog on page 2, and 11027 is fetched
                // too.
                ProtocolManager.getInstance().send(false, this,
                                new int[]{2005, 11027});
            }
            break;

            case 3009: {
                ArmyManageProtocol armyManagerData = 
                    (ArmyManageProtocol) ProtocolManager.getInstance().getProtocol(3008);
                
                // Empties the shared 3008 request so its next use starts with no troops.
                armyManagerData.count = 0;
                armyManagerData.troops.clear();
                
                context.hideLoading();
                BasePopup.resumeCurrent();
            }
            break;

            case 3012:
                context.hideLoading();

                SiegeDialog dialog = new SiegeDialog(context);
                dialog.setPage(1);
                dialog.show();
                break;

            case 3013: {
                // Only results 2 and 3 count as failure. Every other value takes the success path.
                if ((request.result == 2) || (request.result == 3)) {
                    context.hideLoading();

                    MainInterface.getInstance().notifier.show(StringIds.moveFailed);
                } else {
                    PlayerInfoProtocol playerData = (PlayerInfoProtocol) ProtocolManager.getInstance().getProtocol(
                            1005);
                    if (this.moveData.payType == 1) {
                        // Example: 500 gold and cost 120 leave 380. Any other payType leaves gold
                        // alone.
                        playerData.gold -= this.moveData.cost;
                    }

                    ArmyListProtocol moveInfo = (ArmyListProtocol) ProtocolManager.getInstance().getProtocol(
                            3010);
                    // Asks for page 1 of the army list. The 3012 reply in this chain hides loading
                    // and opens the siege dialog on page 1.
                    moveInfo.setPage(1);

                    ProtocolManager.getInstance().send(
                                    false,
                                    this,
                                    new int[]{3010,
                                            3012,
                                            19009, 11027});
                }
            }
            break;

            case 11001: {
                context.hideLoading();

                BasePopup current = BasePopup.getCurrent();

                if (current instanceof OfficerListPopup) {
                    current.refresh();
                }

                // Stage 36 (promote) reaches here by 11004 → 2026, 11001. It refreshes the main
                // interface and any open detail popup, then confirms.
                if (this.stage == 36) {
                    MainInterface.getInstance().refresh();

                    if (current instanceof OfficerDetailPopup) {
                        current.update();
                    }

                    MainInterface.getInstance().notifier
                        .show(StringIds.promoteDone);
                }
            }
            break;

            case 11002: {
                switch (this.stage) {
                    case 22: {
                        context.hideLoading();
                        BasePopup.resumeCurrent();
                    }
                    break;

                    case 40: {
                        // Reads the result of protocol 11022, not of this 11002 reply. 0 shows a
                        // failure notice and 1 updates and resumes the popup. Other values do
                        // neither.
                        switch (ProtocolManager.getInstance().getProtocol(
                                11022).result) {
                            case 0:
                                MainInterface
                                        .getInstance()
                                        .notifier
                                        .show(StringIds.operationFailed);
                                break;

                            case 1:
                                BasePopup.getCurrent()
                                        .update();
                                BasePopup.resumeCurrent();
                                break;
                        }
                    }
                    break;
                }

                // Runs for every stage after the inner switch.
                context.hideLoading();

                break;
            }
            case 11004: {
                ProtocolManager.getInstance().send(false, this,
                                new int[]{2026, 11001});
            }
            break;

            case 11012:
            case 11013:
            case 11014:
            case 11015:
            case 11016:
            // All of these fetch 11027. The stage set in handleResponse decides what its reply
            // does.
            case 11017: {
                ProtocolManager.getInstance().send(false, this,
                                new int[]{11027});
            }
            break;

            case 11022:
            // Falls through to 11024.
            case 11023:
                
            case 11024: {
            	ProtocolManager.getInstance().send(false, this,
                                new int[]{11027});
            }
            break;

            case 11027: {
                switch (this.stage) {
                    case 23:
                    case 25:
                    case 26:
                    case 28:
                    case 29: {
                    	// BasePopup.getCurrent() must return a popup here, or this dereferences
                    	// null.
                    	BasePopup.getCurrent().update();

                        context.hideLoading();
                    }
                    break;

                    case 27: {
                        // Abolish also shows the server's text from the 11015 instance after the
                        // popup updates.
                        OfficerAbolishProtocol requestList = (OfficerAbolishProtocol) ProtocolManager
                                .getInstance().getProtocol(11015);

                        BasePopup.getCurrent().update();

                        MainInterface.getInstance().notifier
                            .show(requestList.resultText);

                        context.hideLoading();
                    }
                    break;
                }
            }
            	break;

            case 11042: {
                ProtocolManager.getInstance().send(false, this,
                                new int[]{11002});
            }
            break;
        }
    }
}
