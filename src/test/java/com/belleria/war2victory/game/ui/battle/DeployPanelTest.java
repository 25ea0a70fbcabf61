/*
 * Drives the deploy panel through the running game. Each test enters as a named player, opens the
 * world map and taps a tile to get its command buttons. It then reads and clicks views by resource
 * id through the Screen helpers. Sent marches are checked in the MarchManager packet held under
 * 15015, filtered to the current player's id. Screen.run lets the scene advance between steps so
 * replies and ticks land before the asserts. Taps assume the tile that was located or the home
 * city sits at (645, 370), and its east neighbour at an offset of (107, 54).
 */
package com.belleria.war2victory.game.ui.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.map.MarchManager;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import org.junit.Test;

/** The deploy panel: from a field's siege button to a march on the map, its send button by mode, the field siege's failures. */
public class DeployPanelTest extends GameTest {

    /**
     * Enters the game as the named player and presses main_button2 for the world map. It then lets
     * the scene run so the map is ready before any tap on it.
     */
    private void toWorld(String name) throws Exception {
        enterGame(name);
        click("main_button2");
        Screen.run(1500);
    }

    /**
     * Returns the current text of the view with that resource id. The cast assumes the id belongs
     * to a TextView.
     */
    private String text(String id) throws Exception {
        return ((TextView) Screen.find(activity, id)).getText().toString();
    }

    /** The field east of the home city: its tile panel, then the siege button. */
    private void siegeTheFieldEast() throws Exception {
        // The offset of (107, 54) from the screen point used for a located tile lands one tile
        // east. The first test confirms this with march.toX equal to homeX + 1.
        activity.getMainScene().getWorldMap().onTap(645 + 107, 370 + 54);
        waitFor("cmd_button_1");
        click("cmd_button_1");
        waitFor("sendButton");
    }

    /**
     * Opens the number entry from seekInputIcon, types the count and confirms. Every unit count in
     * these tests is set this way.
     */
    private void typeUnits(String count) throws Exception {
        click("seekInputIcon");
        type("number_input", count);
        click("number_confirm");
    }

    /**
     * Depth-first search for the first shown ListView under v, or null if there is none. The loop
     * condition fails at once for a view that is not a ViewGroup, so leaves end the recursion.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            final ListView list = firstList(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** The picker's row that shows the officer's name. */
    private static View officerRow(View v, String name) {
        // Needs an exact, shown text match. The climb then relies on some ancestor having a click
        // listener, since it stops only there.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(name)) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            final View row = officerRow(((ViewGroup) v).getChildAt(i), name);
            if (row != null) return row;
        }
        return null;
    }

    /**
     * Returns the first march whose ownerId equals the playerId of the PlayerData under 1017, or
     * null if none matches. Callers that dereference the result depend on a march having been sent
     * before.
     */
    private MarchData ownMarch() {
        for (MarchData march : ((MarchManager) DataCenter.getInstance().getPacket(15015)).marches) {
            if (march.ownerId == ((PlayerData) DataCenter.getInstance().getPacket(1017)).playerId) return march;
        }
        return null;
    }

    @Test
    public void aSiegeButtonSendsAMarchOfTheCitysUnits() throws Exception {
        toWorld("Alice");
        siegeTheFieldEast();
        assertTrue(Screen.texts().contains("Militia"));
        assertTrue("the row runs to the city's 100", Screen.texts().contains("100"));
        // Time, rate and remaining are captured before units are typed. The three inequalities
        // after typeUnits then show the panel recalculates for a new count.
        final String time = text("timeText");
        final String rate = text("rateText");
        final String left = text("remainingText");
        typeUnits("40");
        assertNotEquals(time, text("timeText"));
        assertNotEquals(rate, text("rateText"));
        assertNotEquals(left, text("remainingText"));
        click("sendButton");
        assertTrue(Screen.texts().contains("The march has set out"));
        // Lets the send reply arrive before MarchManager is read for the player's march.
        Screen.run(1500);
        final MarchData march = ownMarch();
        final int homeX = ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity.x;
        assertEquals("on the map, to the field", homeX + 1, march.toX);
        // Reopening the same field shows what the city still holds. It holds 60, which is the 100
        // it had minus the 40 sent, and no longer shows 100.
        siegeTheFieldEast();
        assertTrue("40 have left", Screen.texts().contains("60"));
        assertFalse(Screen.texts().contains("100"));
    }

    /** Garrison (mode 5, type 2) on a field with its extras' dialog, Plunder (mode 3, type 1) on another's city with an officer. */
    @Test
    public void aFieldOffersGarrisonAndAnotherCityPlunderAndEachMarchSetsOut() throws Exception {
        toWorld("Fay");
        // The same field tap as siegeTheFieldEast, but cmd_button_8 opens the panel in the mode
        // whose send button reads Garrison.
        activity.getMainScene().getWorldMap().onTap(645 + 107, 370 + 54);
        waitFor("cmd_button_8");
        click("cmd_button_8");
        waitFor("sendButton");
        assertEquals("Garrison", text("sendButton"));
        // On a field, autoFill brings up a confirm dialog that has to be dismissed before units
        // can be typed.
        click("autoFill");
        assertTrue(Screen.clickable(activity).contains("dialog_confirm"));
        click("dialog_confirm");
        typeUnits("40");
        click("sendButton");
        assertTrue(Screen.texts().contains("The march has set out"));
        Screen.run(1500);
        assertEquals(2, ownMarch().type);

        // main_button7 opens the locate entry. Going to 10,10 centres the map there, so the tap at
        // (645, 370) hits that city.
        click("main_button7");
        type("locate_x", "10"); // the Warden's city
        type("locate_y", "10");
        click("locate_go");
        Screen.run(1500);
        activity.getMainScene().getWorldMap().onTap(645, 370);
        waitFor("cmd_button_3");
        click("cmd_button_3");
        waitFor("sendButton");
        assertEquals("Plunder", text("sendButton"));
        click("officerImage");
        waitFor("popup_tab1");
        // Clicks the first row of the first shown list in the top root, which is the officer
        // picker. The short run lets the choice reach the panel before units are typed.
        firstList(Screen.roots().get(0)).getChildAt(0).performClick();
        Screen.run(500);
        typeUnits("40");
        click("sendButton");
        assertTrue(Screen.texts().contains("The march has set out"));
    }

    @Test
    public void theCardTheSuppliesTheCostAndTheOfficerChangeThePanel() throws Exception {
        toWorld("Dave");
        siegeTheFieldEast();
        typeUnits("40");
        // Cost with 40 units and no card. It is the baseline the card's bonus must change.
        final String cost = text("costText");
        click("transferButton");
        // The card row sits in a popup's root, so every root's touchables are scanned. Each
        // TextView reading exactly "Supply banner x2" is clicked.
        for (View root : Screen.roots()) {
            for (View v : root.getTouchables()) {
                if (v instanceof TextView && ((TextView) v).getText().toString().equals("Supply banner x2")) v.performClick();
            }
        }
        Screen.run(300);
        assertTrue(Screen.texts().contains("Carries food for the march: supplies -20%, cost +10%"));
        assertNotEquals("the card's cost bonus", cost, text("costText"));
        // Remaining load is captured before confirming the card, with no supplies typed.
        final String left = text("remainingText");
        click("confirmButton");
        click("dialog_confirm");
        assertEquals("no supplies typed: the load is as it was", left, text("remainingText"));
        click("selectUnitButton");
        assertTrue("range and card shares, 10% each", Screen.texts().contains("1000 (10%)"));
        assertTrue(Screen.texts().contains("12000"));
        click("popup_back");
        // Cost before any officer is chosen. Cancelling the officer must bring back exactly this
        // text.
        final String withoutOfficer = text("costText");
        click("officerImage");
        waitFor("popup_tab1");
        officerRow(Screen.roots().get(0), "Aldric").performClick(); // rank 3: a title with a cost bonus
        Screen.run(500);
        // cancelButton drops the chosen officer from the panel.
        click("cancelButton");
        assertTrue("the officer is removed", Screen.texts().contains("No officer"));
        assertEquals("and his title's cost bonus", withoutOfficer, text("costText"));
    }

    @Test
    public void sendIsEnabledByModeOfficerAndReach() throws Exception {
        toWorld("Bob");
        // The target is the field one tile east of the home city, on the same row.
        final int x = ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity.x + 1;
        final int y = ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity.y;
        // The panel is opened directly with startSiege, passing null and a mode byte, with no tile
        // tap. Byte 1 is the mode that leaves the officer optional.
        SiegeLauncher.startSiege(null, (byte) 1, x, y, TileType.FIELD);
        waitFor("sendButton");
        assertTrue("attack: the officer is optional", Screen.find(activity, "sendButton").isEnabled());
        typeUnits("10");
        // This send of 10 units produces the march that ownMarch finds further down for the field
        // siege.
        click("sendButton");
        // Byte 2 reopens the panel in the mode that needs an officer before send is enabled.
        SiegeLauncher.startSiege(null, (byte) 2, x, y, TileType.FIELD);
        waitFor("sendButton");
        assertFalse("siege: not without an officer", Screen.find(activity, "sendButton").isEnabled());
        click("officerImage");
        waitFor("popup_tab1");
        firstList(Screen.roots().get(0)).getChildAt(0).performClick();
        Screen.run(500);
        assertTrue("siege: with an officer", Screen.find(activity, "sendButton").isEnabled());
        Screen.run(1500);
        final MarchData march = ownMarch();
        // startFieldSiege opens the panel against the player's march. The title shows Intercept
        // and send stays off until the march is in reach.
        SiegeLauncher.startFieldSiege(null, march);
        Screen.run(1500);
        assertTrue(Screen.texts().contains("Intercept"));
        assertFalse("interception: not before it is in reach", Screen.find(activity, "sendButton").isEnabled());
        BasePopup.getCurrent().onPause();
        BasePopup.resumeCurrent();
        // The countdown is read only after pause and resume. A drop over the following run then
        // shows the resumed panel restarted its tick.
        final long left = march.remainingSeconds;
        Screen.run(2100);
        assertTrue("paused and resumed, the march still counts down", march.remainingSeconds < left);
    }

    @Test
    public void aFieldSiegeStopsWhenItsMarchIsGoneAndStaysOpenWhenRefused() throws Exception {
        toWorld("Carol");
        // A march whose id matches no sent march, so the field siege has nothing to act on.
        final MarchData gone = new MarchData();
        gone.id = 999999L;
        SiegeLauncher.startFieldSiege(null, gone);
        Screen.run(1000);
        // The packet under 19011 answers -1. The data under 19001 is never requested, the panel
        // never opens and the loading view is gone.
        assertEquals(-1, DataCenter.getInstance().getPacket(19011).result);
        assertNull("the deploy batch is not asked", DataCenter.getInstance().getData(19001));
        assertFalse(Screen.clickable(activity).contains("sendButton"));
        assertFalse("the loading hides", Screen.clickable(activity).contains("game_loading"));
        final int x = ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity.x + 1;
        // An attack panel on the east field with no units typed. Send is refused with the server's
        // text while the panel stays open.
        SiegeLauncher.startSiege(null, (byte) 1, x, ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity.y, TileType.FIELD);
        waitFor("sendButton");
        click("sendButton");
        assertTrue("no troops: the server's reason", Screen.texts().contains("No troops chosen"));
        assertTrue("the panel stays", Screen.clickable(activity).contains("sendButton"));
        // Sending 10 units this time gives ownMarch a march for the field siege below.
        typeUnits("10");
        click("sendButton");
        Screen.run(1500);
        SiegeLauncher.startFieldSiege(null, ownMarch());
        Screen.run(1500);
        // Send on the field-siege panel with no troops chosen. The reply under 19012 is -1, and
        // the panel stays with its loading hidden.
        Screen.find(activity, "sendButton").performClick();
        Screen.run(800);
        assertEquals(-1, DataCenter.getInstance().getPacket(19012).result);
        assertTrue("the server's reason", Screen.texts().contains("No troops chosen"));
        assertTrue("the panel stays", Screen.clickable(activity).contains("sendButton"));
        assertFalse("the loading hides", Screen.clickable(activity).contains("game_loading"));
    }
}
