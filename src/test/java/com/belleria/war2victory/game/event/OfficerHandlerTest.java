/*
 * Exercises OfficerHandler from both sides: handleResponse turns an action's data into requests,
 * and onMessage reacts to reply packets kept by DataCenter. Each test signs in, sends an action,
 * and runs the screen long enough for the chained requests to answer. It then checks the notice
 * text, the popup left open or a packet's fields. Some replies are staged by taking the stored
 * packet from DataCenter, editing its result in place and passing it to onMessage, so the tests
 * lean on DataCenter's shared packets within a run.
 */
package com.belleria.war2victory.game.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.item.PurchaseMessage;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.game.action.data.OfficerMoveData;
import com.belleria.war2victory.game.action.data.OfficerPromoteData;
import com.belleria.war2victory.game.action.data.OfficerQueryData;
import com.belleria.war2victory.game.ui.battle.SiegeDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import org.junit.Test;

/** OfficerHandler's replies: each action's request, the chain its reply starts, and what the last reply shows. */
public class OfficerHandlerTest extends GameTest {

    @Test
    public void promoteAndMoveChainsEndInTheirNotices() throws Exception {
        enterGame("Alice");
        OfficerHandler handler = new OfficerHandler();
        handler.handleResponse(new OfficerPromoteData(36)); // 11004, then 2026 and 11001
        // One second of run time covers the whole three-request chain before the notice is looked
        // for.
        Screen.run(1000);
        assertTrue(Screen.texts().contains("The officer was promoted"));

        // Packet 1005 is loaded first so there is a gold figure to measure the move's cost
        // against.
        DataCenter.getInstance().request(false, handler, new int[] { 1005 });
        Screen.run(500);
        int gold = ((PlayerInfo) DataCenter.getInstance().getData(1005)).gold;
        OfficerMoveData move = new OfficerMoveData(80);
        // payType 1 with cost 120 makes this a paid move; the check below expects exactly 120 gold
        // to come off.
        move.payType = 1;
        move.cost = 120;
        handler.handleResponse(move); // 3013 not refused: gold paid, 3010/3012/19009/11027 asked
        Screen.run(1000);
        // getPacket returns the packet as updated by the reply; with 1000 gold read before, this
        // expects 880.
        assertEquals(gold - 120, ((PlayerInfo) DataCenter.getInstance().getPacket(1005)).gold);
        // The move's chain ends with SiegeDialog open on its second tab, index 1.
        assertTrue(BasePopup.getCurrent() instanceof SiegeDialog);
        assertEquals(1, ((SiegeDialog) BasePopup.getCurrent()).getCurrentTab());

        // The stored 3013 reply gets result 2 and goes straight to onMessage, so the refusal path
        // runs with no server round trip. The assertion follows at once, so the notice must appear
        // within onMessage itself.
        DataCenter.getInstance().getPacket(3013).result = 2;
        handler.onMessage(DataCenter.getInstance().getPacket(3013));
        assertTrue(Screen.texts().contains("The officer could not move there"));
    }

    @Test
    public void purchaseRepliesShowTheRechargePromptOrTheReason() throws Exception {
        enterGame("Alice");
        OfficerHandler handler = new OfficerHandler();
        PurchaseMessage purchase = (PurchaseMessage) DataCenter.getInstance().getPacket(8019);
        // With result -1, the reply's own message text is what gets shown.
        purchase.result = -1;
        purchase.message = "not now";
        handler.onMessage(purchase);
        Screen.run(100);
        assertTrue(Screen.texts().contains("not now"));

        // The same packet with -2 takes the other branch: a confirm dialog, the recharge prompt,
        // instead of the reason text.
        purchase.result = -2;
        handler.onMessage(purchase);
        Screen.run(100);
        assertTrue(Screen.clickable(activity).contains("dialog_confirm"));
    }

    @Test
    public void aPurchaseReplyOfRequestType4AsksTheQueriedOfficersDetail() throws Exception {
        enterGame("Alice");
        OfficerHandler handler = new OfficerHandler();
        // 11027 must be loaded first so that one of its ArmyInfo entries can be attached to the
        // query.
        DataCenter.getInstance().request(false, handler, new int[] { 11027 });
        Screen.run(500);
        OfficerQueryData query = new OfficerQueryData(35);
        // The second army in the list is used; its id is what the later detail request has to
        // carry.
        query.info = (ArmyInfo) ((CityManager) DataCenter.getInstance().getPacket(11027)).armies.get(1);
        handler.handleResponse(query);
        Screen.run(500);
        PurchaseMessage purchase = new PurchaseMessage(); // the reply, as it would come
        purchase.result = 1;
        // Result 1 together with requestType 4 is the combination that makes onMessage fetch the
        // officer's data.
        purchase.requestType = 4;
        handler.onMessage(purchase); // 11027 and 11002 for the officer
        Screen.run(1000);
        // The stored 11002 request's city id equals the queried army's id, which shows that id was
        // passed on.
        assertEquals(query.info.id, ((CityDetailRequest) DataCenter.getInstance().getData(11002)).city.id);
        // No game_loading view may remain clickable once the chain has finished.
        assertFalse(Screen.clickable(activity).contains("game_loading"));
    }
}
