/*
 * Drives main_button1's window: the player's page, with rename and troop purchase, and the
 * dispatch list on popup_tab3. Dispatches are created by writing targetName on the
 * DispatchResultMessage packet under 25005 and requesting it. This gives the list a row named
 * "Silo 1[50,50](1)". Waits on arrival use bounded loops of Screen.run, so a dispatch that never
 * changes state fails at the assert after the loop. The assertions rely on the list asking for its
 * data again whenever a marching row's time runs out.
 */
package com.belleria.war2victory.game.ui.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.city.TargetRequest;
import com.belleria.war2victory.data.net.dispatch.DispatchResultMessage;

import org.junit.Test;

/** Main button 1: the player's page (rename, troops), the dispatches counting down to their site. */
public class DispatchDialogTest extends GameTest {

    /** A dispatch to the stand-in's nuclear site, as the tile panel's fire sends it (25005). */
    private static void dispatchToTheSilo() {
        ((DispatchResultMessage) DataCenter.getInstance().getPacket(25005)).targetName = "Silo 1";
        // targetName is written on the packet held under 25005 before it is requested, and the
        // reply is ignored.
        DataCenter.getInstance().request(false, (MessageListener) m -> { }, new int[] { 25005 });
    }

    @Test
    public void renameRefusesATakenNameAndAnIdWithDigits() throws Exception {
        enterGame("Alice");
        click("main_button1");
        waitFor("dispatchRename");
        assertTrue(Screen.texts().contains("Dispatch"));
        assertTrue(Screen.texts().contains("500"));
        click("dispatchRename");
        // A name the server reports as taken.
        type("id_input", "Warden");
        click("submit_button");
        assertTrue(Screen.texts().contains("The name Warden is taken"));
        // A name refused on the client, before any request.
        type("id_input", "ID_42");
        click("submit_button");
        assertTrue("refused before it is sent", Screen.texts().contains("A name may not be ID and digits"));
        // A free name, after which the window returns to the page that shows dispatchRename.
        type("id_input", "Alicia");
        click("submit_button");
        waitFor("dispatchRename");
        assertTrue(Screen.texts().contains("Alicia"));
        assertTrue("the top left too", Screen.texts().stream().anyMatch(text -> text.startsWith("Alicia Alice's city (")));
    }

    @Test
    public void troopsAreBoughtWithDiamonds() throws Exception {
        enterGame("Bob");
        click("main_button1");
        waitFor("dispatchSeekIcon");
        click("dispatchSeekIcon");
        // Submitting without typing an amount buys the default. The reply reports 2 troops, and
        // the page then shows 2 and 487.
        click("submit_button");
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("Troops bought 2 troops joined"));
        click("dialog_confirm");
        click("popup_back");
        assertTrue("the player's page shows 1005 again", Screen.texts().contains("2"));
        assertTrue(Screen.texts().contains("487"));
        // A second purchase with 40 typed. After the reply is dismissed, the amount still shows as
        // +40.
        click("dispatchSeekIcon");
        click("seekInputIcon");
        type("number_input", "40");
        click("number_confirm");
        click("submit_button");
        waitFor("dialog_confirm");
        click("dialog_confirm");
        assertTrue("the amount chosen stays after the reply", Screen.texts().contains("+40"));
    }

    @Test
    public void tickedDispatchesAreRecalled() throws Exception {
        enterGame("Dora");
        dispatchToTheSilo();
        // the city moves far from the site, so the second dispatch is still out when the first arrives
        ((TargetRequest) DataCenter.getInstance().getPacket(2004)).setMove((byte) 1, 50, 99);
        // The move is set on the TargetRequest packet under 2004 and then requested. The listener
        // ignores the reply, and the short run lets it land.
        DataCenter.getInstance().request(false, (MessageListener) m -> { }, new int[] { 2004 });
        Screen.run(300);
        dispatchToTheSilo();
        Screen.run(300);
        click("main_button1");
        waitFor("popup_tab3");
        click("popup_tab3");
        // Polls up to 40 times for the first dispatch to arrive. The second dispatch must still be
        // marching at that point.
        for (int i = 0; i < 40 && !Screen.texts().contains("Arrived"); i++) {
            Screen.run(500);
        }
        assertTrue(Screen.texts().containsAll(java.util.Arrays.asList("Arrived", "Marching")));
        // Polls up to 60 times until no row reads Marching, since each expiry refreshes the list.
        for (int i = 0; i < 60 && Screen.texts().contains("Marching"); i++) {
            Screen.run(500);
        }
        assertFalse("each marching row that runs out asks the list again", Screen.texts().contains("Marching"));
        // Ticks one row, then selects all before recalling, so every dispatch row is recalled.
        click("dispatchItemCheck");
        click("dispatchSelectAll");
        click("dispatchRecall");
        Screen.run(1500);
        assertFalse("15012, then the list again", Screen.texts().contains("Silo 1[50,50](1)"));
    }

    @Test
    public void aDispatchCountsDownArrivesAndFires() throws Exception {
        enterGame("Carol");
        dispatchToTheSilo();
        Screen.run(500);
        click("main_button1");
        waitFor("popup_tab3");
        click("popup_tab3");
        assertTrue(Screen.texts().contains("Silo 1[50,50](1)"));
        assertTrue(Screen.texts().contains("Marching"));
        // Polls up to 30 times for the single dispatch to arrive.
        for (int i = 0; i < 30 && !Screen.texts().contains("Arrived"); i++) {
            Screen.run(500);
        }
        assertTrue("expired, the list is asked again", Screen.texts().contains("Arrived"));
        // On an arrived row the item action fires at the site, and a confirm dialog reports it.
        click("dispatchItemAction");
        assertTrue(Screen.texts().contains("Fired at Silo 1"));
        click("dialog_confirm");
        Screen.run(1500);
        assertFalse("the next tick redraws the list", Screen.texts().contains("Silo 1[50,50](1)"));
    }

    @Test
    public void aMarchingDispatchsPageDispatchesAgainAndTheListShowsBoth() throws Exception {
        enterGame("Erin");
        dispatchToTheSilo();
        Screen.run(300);
        // the dispatch arrives in under 5 s: no click waits longer than its answer
        for (String[] step : new String[][] {{"main_button1", "popup_tab3"}, {"popup_tab3", "dispatchItemAction"},
                {"dispatchItemAction", "dispatchDetailConfirm"}, {"dispatchDetailConfirm", "dispatchList"}}) {
            // Each pair clicks the first id's view and waits for the second id to appear. This
            // walks window, tab, row action, detail confirm and back to the list.
            Screen.find(activity, step[0]).performClick();
            waitFor(step[1]);
        }
        Screen.run(1200); // the list's next tick redraws it
        assertTrue(Screen.texts().contains("Dispatched"));
        // Two rows: the first dispatch and the one sent again from its page.
        assertEquals(2, ((ListView) Screen.find(activity, "dispatchList")).getChildCount());
        assertEquals("the site on the world map, not its [x,y] on the city", 2, activity.getCurrentLayer().getPriority());
    }
}
