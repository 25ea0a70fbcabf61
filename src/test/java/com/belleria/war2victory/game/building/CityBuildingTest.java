/*
 * Hands CityBuilding packets as if the server had replied and checks the dialog, tip text or
 * building info each one leads to. A building's pendingAction chooses how a reply is read: the
 * same 17009 or 17007 packet lists slot choices, applies a build result, opens an info dialog or
 * does nothing. reply() returns DataCenter's single instance for a type, so a field set on one
 * packet is what the building reads when handling another. For example, with pendingAction 4 a
 * 17009 reply is settled by the 17003 packet's result and building. shown() closes the dialog it
 * read, so each check starts with no dialog left open.
 */
package com.belleria.war2victory.game.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.building.BuildMessage;
import com.belleria.war2victory.data.net.building.BuildingInfo;
import com.belleria.war2victory.data.net.building.BuildingQueryMessage;
import com.belleria.war2victory.data.net.building.SlotMessage;
import com.belleria.war2victory.data.net.building.UpgradeMessage;
import com.belleria.war2victory.data.net.item.PriceEntry;
import com.belleria.war2victory.data.net.item.PriceGroup;
import com.belleria.war2victory.data.net.item.PriceListMessage;
import com.belleria.war2victory.data.net.item.PurchaseMessage;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.task.TaskActionMessage;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.timedtask.TimedTaskPanel;

import org.junit.Before;
import org.junit.Test;

/** The branches of a building's replies, fed to it as the server would send them (no server connected). */
public class CityBuildingTest extends GameTest {
    /**
     * The generic text that several refusals share: a failed build, upgrade or purchase.
     */
    private static final String FAILED = "The server refused the action.";
    private CityBuilding building;

    @Before
    public void pickBuilding() throws Exception {
        toSignIn(); // the main interface is made by then
        // The name, type and level are overwritten so that dialog texts come out the same in every
        // run.
        building = activity.getMainScene().getCityMap().items[3];
        building.info.name = "Farm";
        building.info.type = 2;
        building.info.level = 2;
    }

    /**
     * Fetches the shared packet of this type, not a copy, and marks it successful with the given
     * result.
     */
    private static NetMessage reply(int type, int result) {
        NetMessage packet = DataCenter.getInstance().getPacket(type);
        packet.result = result;
        packet.success = true;
        return packet;
    }

    /**
     * New building info in status 1, with 9000 of its 10000 time units left, standing in for a
     * busy building's reply.
     */
    private static BuildingInfo busy(int type) {
        BuildingInfo info = new BuildingInfo();
        info.type = type;
        info.level = 1;
        info.status = 1;
        info.remainingTime = 9000;
        info.totalTime = 10000;
        return info;
    }

    /** The texts shown, then the top dialog closed. */
    private static java.util.Set<String> shown() throws Exception {
        Screen.run(100);
        java.util.Set<String> texts = Screen.texts();
        // Closing the dialog here keeps its text out of the next check.
        DialogHelper.dismissDialog();
        return texts;
    }

    /**
     * Some replies report through the main interface's tip line rather than a dialog.
     */
    private static String tip() {
        return MainInterface.getInstance().tipView.getText().toString();
    }

    @Test
    public void slotReplyIsReadByPendingAction() throws Exception {
        SlotMessage slot = (SlotMessage) reply(17009, 1);
        slot.types = new int[] {2, 3};
        slot.names = new String[] {"Farm", "Steel Mill"};
        // pendingAction 6: a 17009 reply lists the slot's building choices by name.
        building.pendingAction = 6;
        building.onMessage(slot);
        assertTrue("an empty slot's choices", shown().contains("Steel Mill"));

        BuildMessage build = (BuildMessage) reply(17003, 1);
        build.building = busy(3);
        // pendingAction 4: the 17009 reply is settled by 17003. With result 1 the building takes
        // 17003's info object itself and resets pendingAction to -1.
        building.pendingAction = 4;
        building.onMessage(slot);
        assertSame(build.building, building.info);
        assertEquals(-1, building.pendingAction);
        // With pendingAction back at -1, another 17009 reply shows nothing.
        building.onMessage(slot);
        assertFalse("a later 17009 changes nothing", Screen.texts().contains("Steel Mill"));

        // With 17003 refused (result 0), the same path shows the generic failure.
        build.result = 0;
        building.pendingAction = 4;
        building.onMessage(slot);
        assertTrue(shown().contains(FAILED));
    }

    @Test
    public void queryReplyOpensTheDialogOfPendingActionOrAdjustsASpeedUp() throws Exception {
        BuildingQueryMessage query = (BuildingQueryMessage) reply(17007, 1);
        query.buildingType = 2;
        query.extra = 15;
        // pendingAction 0 shows the next level's time from extra, written as hh:mm:ss, so 15
        // becomes 00:00:15.
        building.pendingAction = 0;
        building.onMessage(query);
        assertTrue(shown().contains("Farm, level 2. Level 3 takes 00:00:15."));

        // pendingAction 1 shows only the name and level.
        building.pendingAction = 1;
        building.onMessage(query);
        assertTrue(shown().contains("Farm, level 2."));

        // pendingAction -1 opens no dialog.
        building.pendingAction = -1;
        building.onMessage(query);
        assertFalse(Screen.clickable(activity).contains("dialog_confirm"));

        building.setInfo(busy(2));
        // After a speed-up refresh request, the next 17007 copies its remaining time into the info
        // and opens no dialog, even though pendingAction is 0.
        building.requestSpeedUpRefresh();
        query.status = 1;
        query.remainingTime = 3000;
        building.pendingAction = 0;
        building.onMessage(query);
        assertEquals(3000, building.info.remainingTime);
        assertFalse("a speed-up opens no dialog", Screen.clickable(activity).contains("dialog_confirm"));
    }

    @Test
    public void refusedUpgradeShowsTheFailure() throws Exception {
        building.onMessage(reply(17006, 0));
        assertTrue(shown().contains(FAILED));
    }

    @Test
    public void purchaseRepliesByResult() throws Exception {
        // Result -2 on 8019 leads to the recharge prompt.
        building.onMessage(reply(8019, -2));
        assertTrue(shown().contains("Not enough gold. Recharge now?"));

        // Result -1 puts the server's message on the tip line.
        PurchaseMessage purchase = (PurchaseMessage) reply(8019, -1);
        purchase.message = "Nothing to speed up.";
        building.onMessage(purchase);
        assertEquals("Nothing to speed up.", tip());

        // With result 1, detailResult picks the outcome: 0 gives the generic failure, -1 puts
        // failText on the tip line, and 1 applies 17006's building.
        purchase.result = 1;
        purchase.detailResult = 0;
        building.onMessage(purchase);
        assertTrue(shown().contains(FAILED));

        purchase.detailResult = -1;
        purchase.failText = "The seal is used up.";
        building.onMessage(purchase);
        assertEquals("The seal is used up.", tip());

        purchase.detailResult = 1;
        ((UpgradeMessage) reply(17006, 1)).building = busy(2);
        building.onMessage(purchase);
        assertEquals(1, building.info.status);

        // One price entry of 600 against 1000 gold: after buySpeedUp and a successful purchase,
        // 1000 - 600 = 400 gold is left in the 1005 packet.
        PriceListMessage prices = (PriceListMessage) reply(8020, 1);
        PriceGroup group = new PriceGroup();
        PriceEntry entry = new PriceEntry();
        entry.price = 600;
        group.entries.add(entry);
        prices.groups.add(group);
        ((PlayerInfo) reply(1005, 1)).gold = 1000;
        building.buySpeedUp();
        building.onMessage(purchase);
        assertEquals("the gold speed-up is paid", 400, ((PlayerInfo) DataCenter.getInstance().getPacket(1005)).gold);
    }

    @Test
    public void taskStatusTwoAsksForConfirmation() throws Exception {
        TaskActionMessage action = (TaskActionMessage) reply(16008, 2);
        action.prompt = "Start this task? It takes 60 s.";
        // A task action reply with result 2 shows its prompt for the player to confirm.
        new TimedTaskPanel(activity).onMessage(action);
        Screen.run(100);
        assertTrue(Screen.texts().contains("Start this task? It takes 60 s."));
    }
}
