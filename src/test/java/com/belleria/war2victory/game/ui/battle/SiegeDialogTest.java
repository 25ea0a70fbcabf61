/*
 * Opens the siege dialog and the produce dialog directly and checks their texts and confirm
 * replies. Before each one, the test asks DataCenter for the packet that dialog reads.
 */
package com.belleria.war2victory.game.ui.battle;

import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

import org.junit.Test;

/** The siege dialog's city page with its collect, and the produce confirm. */
public class SiegeDialogTest extends GameTest {

    /**
     * Requests a single packet type with a listener that ignores the reply. It then runs the scene
     * so the answer is stored before a dialog reads it.
     */
    private void ask(int type) throws Exception {
        DataCenter.getInstance().request(false, (MessageListener) m -> { }, new int[] { type });
        Screen.run(500);
    }

    @Test
    public void theCityPageCollectsFromAStronghold() throws Exception {
        enterGame("Alice");
        ask(2005);
        final SiegeDialog dialog = new SiegeDialog(activity);
        dialog.showPanel();
        // Tab 2 is the city page. It lists one city, and its left button asks to collect from that
        // city.
        dialog.selectTab(2);
        Screen.run(300);
        assertTrue(Screen.texts().contains("Cities (1)"));
        assertTrue(Screen.texts().contains("Alice's city"));
        click("cityLeftButton");
        assertTrue(Screen.texts().contains("Collect from 100 people?"));
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("Alice's city paid 10 gold"));
    }

    @Test
    public void produceShowsItsCostAndAddsTheUnits() throws Exception {
        enterGame("Bob");
        ask(3011);
        // The dialog is built with byte 0 and 50. Its text shows 50 Militia for 150 diamonds, with
        // caps of 100 and 1000.
        DialogHelper.show(new ProduceDialog(activity, (byte) 0, 50));
        Screen.run(300);
        assertTrue(Screen.texts().contains("Produce for 150 diamonds: 50 Militia (up to 100)? Produced 100 of 1000"));
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("50 soldiers join Bob's city"));
    }
}
