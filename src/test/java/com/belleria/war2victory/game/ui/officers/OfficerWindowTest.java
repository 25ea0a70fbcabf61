/*
 * Drives main_button3's officer window: the ranked list, the appoint dialog on popup_tab2 and an
 * officer's detail. Rows are found by exact text and then their clickable ancestor. Officers are
 * read from the CityManager data under 11027, and its armies list is checked both for order and
 * for the reinforced flag. Appointing takes two submits: the first checks the slots and asks for
 * confirmation, the second applies.
 */
package com.belleria.war2victory.game.ui.officers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.ApplyRequest;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

import org.junit.Test;

/** Main button 3: the officer window and the appoint dialog, against the stand-in's officers. */
public class OfficerWindowTest extends GameTest {

    /** Clicks the shown list row that holds the text. */
    private void clickRow(String text) throws Exception {
        // Searches every root in order and clicks the first match, then runs 500 so the click's
        // effect lands.
        for (View root : Screen.roots()) {
            View row = row(root, text);
            if (row != null) {
                row.performClick();
                Screen.run(500);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View row(View v, String text) {
        // Needs an exact, shown text. The climb includes the TextView itself and returns the first
        // ancestor with a click listener.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.hasOnClickListeners()) return p;
            }
        }
        // A match with no clickable ancestor falls through here. Since a TextView has no children,
        // that branch returns null.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void openAppointDialog() throws Exception {
        enterGame("Alice");
        click("main_button3");
        waitFor("popup_tab2");
        click("popup_tab2");
        // The control with id g opens the appoint dialog, whose submit button is then awaited.
        click("g");
        waitFor("appoint_submit");
    }

    private void pick(String slot, String name) throws Exception {
        // The slot word builds the id, so "first" clicks appoint_first_pick, and the picker's row
        // is then clicked by name.
        click("appoint_" + slot + "_pick");
        clickRow(name);
    }

    @Test
    public void listsOfficersByRankAndApplyAddsTheReinforcedRowAndTheRecordsDeputies() throws Exception {
        enterGame("Alice");
        click("main_button3");
        waitFor("popup_tab1");
        StringBuilder order = new StringBuilder();
        // Reads the armies in the order the list holds them. The expected string below ends with a
        // trailing space from the loop.
        for (Object army : ((CityManager) DataCenter.getInstance().getData(11027)).armies) {
            order.append(((ArmyInfo) army).name).append(' ');
        }
        // rank 3 (level 5, 3), rank 2 (level 10001, 5), rank 1, then the type 2 officer last
        assertEquals("Aldric Freya Edmund Brenna Dagny Cedric ", order.toString());

        click("popup_tab2");
        click("g");
        waitFor("appoint_submit");
        // Fills the first and second slots, then submits and applies. The stat shows +5
        // afterwards.
        pick("first", "Aldric");
        pick("second", "Brenna");
        click("appoint_submit");
        click("appoint_apply");
        waitFor("popup_tab2");
        assertTrue(Screen.texts().contains("95(+5)"));
        click("popup_tab3");
        clickRow("Aldric");
        assertTrue(Screen.texts().contains("Attack 80 pts with 1 deputies Defense 60 pts  Intel 40 pts "));
        // The login notice's confirm and skip controls must no longer be clickable.
        assertFalse("no control of the login notice's", Screen.clickable(activity).contains("info_confirm"));
        assertFalse(Screen.clickable(activity).contains("info_skip_today"));
    }

    @Test
    public void submitNeedsTheFirstOfficerAndADeputyAndAppliesOnASecondSubmit() throws Exception {
        openAppointDialog();
        // Submitting empty, then with only the first slot, gives the two refusals in turn. The
        // third slot alone is enough as the deputy.
        click("appoint_submit");
        assertTrue(Screen.texts().contains("Choose the main officer first"));
        pick("first", "Dagny");
        click("appoint_submit");
        assertTrue(Screen.texts().contains("Choose at least one deputy"));
        pick("third", "Brenna");
        click("appoint_submit");
        assertTrue(Screen.texts().contains("Press Apply to appoint these deputies"));
        // The second submit applies, and Dagny's reinforced flag becomes 1.
        click("appoint_submit");
        waitFor("popup_tab2");
        for (Object army : ((CityManager) DataCenter.getInstance().getData(11027)).armies) {
            if (((ArmyInfo) army).name.equals("Dagny")) assertEquals(1, ((ArmyInfo) army).reinforced);
        }
    }

    private ArmyInfo officer(String name) {
        // Returns the first army with that exact name, or throws with the name so the failure
        // names the missing officer.
        for (Object army : ((CityManager) DataCenter.getInstance().getData(11027)).armies) {
            if (((ArmyInfo) army).name.equals(name)) return (ArmyInfo) army;
        }
        throw new AssertionError(name);
    }

    /** Edmund's detail (a row of the list, 11002, at level 10001, a special city): the special tab shows its messages; a slot
     * lists its items (11044), one is bought and put on (11022, 11023), and the equipment tab takes all off (11024) or says why not. */
    @Test
    public void aSlotPutsOnAnItemAndTakeOffAllTakesItOffOrShowsTheRefusal() throws Exception {
        enterGame("Alice");
        click("main_button3");
        waitFor("popup_tab1");
        clickRow("Edmund");
        click("popup_tab4");
        assertTrue(Screen.texts().contains("Edmund joined Alice's city. Edmund holds its gate. "));
        click("popup_tab2");
        // uH opens slot 0's item list.
        click("uH");
        assertTrue("slot 0's items", Screen.texts().contains("Iron gear 0"));
        click("itemAction"); // the last row's: buys Gilded gear 0
        click("itemAction"); // and puts it on
        click("popup_back");
        assertTrue(Screen.texts().contains("Gilded gear 0"));
        // jS takes all equipment off, so the item name disappears.
        click("jS");
        assertFalse(Screen.texts().contains("Gilded gear 0"));

        DataCenter data = DataCenter.getInstance();
        // The ApplyRequest packet under 11041 is filled to make Edmund a deputy of Dagny and
        // requested directly. After that, jS is refused with the server's reason.
        ApplyRequest apply = (ApplyRequest) data.getPacket(11041);
        apply.setTarget(officer("Dagny").id);
        apply.setDeputies(officer("Edmund").id, 0);
        data.request(false, m -> { }, new int[] { 11041 });
        Screen.run(500);
        click("jS");
        assertTrue(Screen.texts().contains("The equipment cannot be taken off now"));
    }
}
