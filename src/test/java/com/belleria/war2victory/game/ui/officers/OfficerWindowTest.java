package com.belleria.war2victory.game.ui.officers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

import org.junit.Test;

/** Main button 3: the officer window and the appoint dialog, against the stand-in's officers. */
public class OfficerWindowTest extends GameTest {

    /** Clicks the shown list row that holds the text. */
    private void clickRow(String text) throws Exception {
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
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.hasOnClickListeners()) return p;
            }
        }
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
        click("g");
        waitFor("appoint_submit");
    }

    private void pick(String slot, String name) throws Exception {
        click("appoint_" + slot + "_pick");
        clickRow(name);
    }

    @Test
    public void listsOfficersByRankAndApplyAddsTheReinforcedRow() throws Exception {
        enterGame("Alice");
        click("main_button3");
        waitFor("popup_tab1");
        StringBuilder order = new StringBuilder();
        for (Object army : ((CityManager) DataCenter.getInstance().getData(11027)).armies) {
            order.append(((ArmyInfo) army).name).append(' ');
        }
        // rank 3 (level 5, 3), rank 2 (by id), rank 1, then the type 2 officer last
        assertEquals("Aldric Freya Brenna Edmund Dagny Cedric ", order.toString());

        click("popup_tab2");
        click("g");
        waitFor("appoint_submit");
        pick("first", "Aldric");
        pick("second", "Brenna");
        click("appoint_submit");
        click("appoint_apply");
        waitFor("popup_tab2");
        assertTrue(Screen.texts().contains("95(+5)"));
    }

    @Test
    public void submitNeedsTheFirstOfficerAndADeputyAndAppliesOnASecondSubmit() throws Exception {
        openAppointDialog();
        click("appoint_submit");
        assertTrue(Screen.texts().contains("Choose the main officer first"));
        pick("first", "Dagny");
        click("appoint_submit");
        assertTrue(Screen.texts().contains("Choose at least one deputy"));
        pick("third", "Brenna");
        click("appoint_submit");
        assertTrue(Screen.texts().contains("Press Apply to appoint these deputies"));
        click("appoint_submit");
        waitFor("popup_tab2");
        for (Object army : ((CityManager) DataCenter.getInstance().getData(11027)).armies) {
            if (((ArmyInfo) army).name.equals("Dagny")) assertEquals(1, ((ArmyInfo) army).reinforced);
        }
    }
}
