/*
 * Opens the city dialog's army page by clicking an officer's row in the panel behind main_button3.
 * It then presses the page's buttons, or runs its tasks against the returned ArmyPanel. row()
 * searches every window root for a shown TextView with the officer's name and climbs to the
 * nearest ancestor with a click listener, because it is the row that reacts to clicks, not the
 * label. Each test starts from a new sign-in.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.game.feature.troops.task.MoveTroopsTask;
import com.belleria.war2victory.game.feature.troops.task.ReinforceTask;
import com.belleria.war2victory.game.ui.city.panel.CityDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import org.junit.Test;

/** The city dialog's army page, opened from an officer's row: its buttons and the army's commands. */
public class ArmyPageTest extends GameTest {

    /**
     * The page opened is always Brenna's; only the signed-in player changes between tests.
     */
    private ArmyPanel openArmyPage(String name) throws Exception {
        enterGame(name);
        return openArmyPageOf("Brenna");
    }

    private ArmyPanel openArmyPageOf(String officer) throws Exception {
        click("main_button3");
        waitFor("popup_tab1");
        // Every window root is searched, and the row is clicked in each root where one is found.
        for (View root : Screen.roots()) {
            final View row = row(root, officer);
            if (row != null) row.performClick();
        }
        waitFor("army_send");
        // The panel shown in the dialog's section is returned so tasks can use it as their target.
        return ((CityDialog) BasePopup.getCurrent()).getSectionPanel();
    }

    private static View row(View v, String text) {
        // Only shown TextViews match, so hidden views with the same text are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            // The walk goes up while the parent is a View and returns the first view, the label
            // included, that has a listener. If none has one, the child loop below adds nothing
            // for a TextView, so the method returns null.
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.hasOnClickListeners()) return p;
            }
        }
        // The search is depth-first, and the first match found wins.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            final View row = row(((android.view.ViewGroup) v).getChildAt(i), text);
            if (row != null) return row;
        }
        return null;
    }

    @Test
    public void theArmyPageSendsTradesShowsAndSetsSlots() throws Exception {
        openArmyPage("Alice");
        assertTrue(Screen.texts().contains("Army: Brenna's army"));
        click("army_send");
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("Brenna's army sets out"));
        click("army_trade");
        assertTrue(Screen.texts().contains("Trade request sent for Brenna's army"));
        click("army_show_info");
        assertTrue(Screen.texts().contains("Brenna's army (rank 2) Health 75, speed 10, range 1 Intel 750, experience 0, morale 100 Cost 200, upkeep 20"));
        click("dialog_confirm");
        click("army_slot1");
        click("dialog_confirm");
        // After 5 is entered, the page reports Slot 2 holding 5.
        type("number_input", "5");
        click("number_confirm");
        assertTrue(Screen.texts().contains("Slot 2 holds 5"));
        click("army_refresh");
        click("dialog_confirm");
        // The refresh, once confirmed, shows 20/80.
        assertTrue(Screen.texts().contains("20/80"));
    }

    @Test
    public void pointsReinforcementReportAndItemAreTheArmysCommands() throws Exception {
        final ArmyPanel panel = openArmyPage("Bob");
        // The army id comes from the detail request held in packet 11002.
        final long armyId = ((CityDetailRequest) DataCenter.getInstance().getPacket(11002)).army.armyId;
        new MoveTroopsTask(armyId, 1, 2, 0, panel).execute();
        Screen.run(800);
        assertTrue(Screen.texts().contains("Brenna's army spent 3 points"));
        // The first move spends 3 points and leaves 2; the page is read again, so 2 appears among
        // its texts.
        assertTrue("read again: 2 left", Screen.texts().contains("2"));
        new MoveTroopsTask(armyId, 0, 3, 0, panel).execute();
        Screen.run(800);
        // With only 2 points left, this second move is refused.
        assertTrue(Screen.texts().contains("Not enough points"));
        new ReinforceTask(armyId, panel).execute();
        Screen.run(800);
        // Reinforcing brings the army back to 80/80.
        assertTrue(Screen.texts().contains("80/80"));
        new ReportDialog().start(armyId);
        waitFor("dialog_confirm");
        // The report shows stamina 80, which matches the reinforced army.
        assertTrue(Screen.texts().contains("Brenna's army: 0 experience, morale 100, stamina 80"));
    }

    /** Dagny's page (type 0, rank 1) shows move, which uses an item of category 7, and drill, which accepts her army's transfer. */
    @Test
    public void moveUsesTheOneMarchingOrdersAndDrillAcceptsTheWaitingTransferOnce() throws Exception {
        enterGame("Carl");
        openArmyPageOf("Dagny");
        click("army_move");
        // The first move uses up the only Marching orders, so the second click finds no such item.
        assertTrue(Screen.texts().contains("Used Marching orders"));
        click("army_move");
        assertTrue(Screen.texts().contains("You have no such item"));
        click("army_drill");
        assertTrue(Screen.texts().contains("Accept Dagny's army into your city?"));
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("The army has been transferred"));
        // The page is reopened to show the transfer can be accepted only once.
        openArmyPageOf("Dagny");
        click("army_drill");
        assertTrue(Screen.texts().contains("Dagny's army has no transfer"));
    }
}
