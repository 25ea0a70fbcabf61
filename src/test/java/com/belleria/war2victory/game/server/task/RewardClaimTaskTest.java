/*
 * Runs RewardClaimTask three times for one player to reach each kind of reply in turn: refused,
 * claimed and already claimed. The claimed result opens a dialog whose confirm runs the map entry,
 * while the other two results show up only in the main tip text.
 */
package com.belleria.war2victory.game.server.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

import org.junit.Test;

/** The reward claim's results: claimed (the prompt, whose OK enters the map), claimed before, refused. */
public class RewardClaimTaskTest extends GameTest {

    /**
     * This reads the main interface's tip view, where the refused and already-claimed results
     * appear.
     */
    private String notice() {
        return MainInterface.getInstance().tipView.getText().toString();
    }

    @Test
    public void eachClaimResult() throws Exception {
        enterGame("Rita");
        new RewardClaimTask(0).reload();
        Screen.run(800);
        // A claim of 0 is refused, and the text names the amount.
        assertEquals("There is no reward of 0 gold.", notice());

        new RewardClaimTask(100).reload();
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("Reward claimed. Enter the world map now?"));
        // The 100 gold claimed is added to the player's 1000, giving 1100.
        assertEquals(1100, ((PlayerInfo) DataCenter.getInstance().getPacket(1005)).gold);
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("0 entered the map"));
        // The map result dialog is closed before the next claim is made.
        click("dialog_confirm");

        // Claiming the same 100 a second time is reported as already claimed.
        new RewardClaimTask(100).reload();
        Screen.run(800);
        assertEquals("The reward has been claimed.", notice());
    }
}
