/*
 * Drives main_button4's management window: batch orders on popup_tab2, a unit's detail, the
 * release tab on popup_tab3, and the window's timer. Orders need a row ticked through
 * batch_third_button first, and a reply of type 0 or type 1 decides whether the fixed text or the
 * server's text shows. The last test reads the static BatchDialog.timeOffset, which grows while
 * the list ticks. It registers its own TIMER_TICK observer on GameEventBus to show that closing
 * the window removes only the window's observer.
 */
package com.belleria.war2victory.game.ui.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.tilemenu.TileInfoPanel;

import org.junit.Test;

import java.util.Observer;

/** The management window (main button 4): the units' batch orders, a unit's tile, the release tab. */
public class BatchPanelTest extends GameTest {

    /**
     * Opens the window and waits for the wanted tab before clicking it.
     */
    private void openTab(String tab) throws Exception {
        click("main_button4");
        waitFor(tab);
        click(tab);
    }

    private static boolean shows(String prefix) throws Exception {
        // Matches by prefix because the recall countdown's last digits keep changing.
        for (String text : Screen.texts()) {
            if (text.startsWith(prefix)) return true;
        }
        return false;
    }

    @Test
    public void ordersNeedATickAndShowEach15010Result() throws Exception {
        enterGame("Alice");
        openTab("popup_tab2");
        assertTrue(Screen.texts().contains("Aldric"));
        click("batch_first_button");
        assertTrue("nothing ticked", Screen.texts().contains("Tick at least one troop first"));

        // batch_third_button ticks the troop so the first order goes through.
        click("batch_third_button");
        click("batch_first_button");
        assertTrue("result type 0: the fixed text", Screen.texts().contains("Orders carried out"));
        assertTrue(Screen.texts().contains("On duty"));

        click("batch_third_button");
        click("batch_second_button");
        assertTrue("result type 1: the server's text", Screen.texts().contains("Recalled 6 troops, back in 60 s"));
        assertTrue(shows("Recalling(00:00:5"));

        // Recalling troops already on their way back is refused with the server's reason.
        click("batch_third_button");
        click("batch_second_button");
        assertTrue("a refusal shows its reason", Screen.texts().contains("These troops are on their way back already"));
    }

    @Test
    public void aUnitsDetailOpensItsTile() throws Exception {
        enterGame("Alice");
        openTab("popup_tab2");
        click("officer_detail");
        waitFor("popup_back");
        assertTrue(BasePopup.getCurrent() instanceof TileInfoPanel);
    }

    @Test
    public void releaseTabListsTheMarchesAndReleasesTheTickedOnes() throws Exception {
        enterGame("Alice");
        attackWarden();
        openTab("popup_tab3");
        assertTrue(Screen.texts().contains("Warden's city"));
        // The release button if_ stays disabled until a release_check is ticked.
        assertFalse("nothing ticked yet", Screen.find(activity, "if_").isEnabled());
        click("release_check");
        click("if_");
        assertTrue(Screen.texts().contains("Troops released"));
        assertFalse(Screen.texts().contains("Warden's city"));
    }

    @Test
    public void aResumedWindowTicksAgainAndClosingItStopsOnlyItsOwnTick() throws Exception {
        enterGame("Alice");
        // The counter is held in a one-element array so the lambda can increment it.
        int[] ticks = {0};
        Observer other = (tick, event) -> ticks[0]++;
        GameEventBus.getInstance().register(GameEventType.TIMER_TICK, other);
        openTab("popup_tab2");
        Screen.run(1100);
        assertTrue("the batch list ticks", BatchDialog.timeOffset > 0);
        assertTrue(BasePopup.getCurrent() instanceof BatchPanel);
        BasePopup.getCurrent().onPause();
        BasePopup.resumeCurrent();
        int resumed = BatchDialog.timeOffset;
        Screen.run(1100);
        assertTrue("and again after a pause", BatchDialog.timeOffset > resumed);
        click("popup_close");
        int offset = BatchDialog.timeOffset;
        int before = ticks[0];
        // After closing, timeOffset must stay put while the test's own observer counts at least
        // two ticks in 2.1 s.
        Screen.run(2100);
        assertEquals("the closed list ticks no more", offset, BatchDialog.timeOffset);
        assertTrue("the other observer still ticks", ticks[0] >= before + 2);
        // Removes the test's observer so it does not keep counting in later tests.
        GameEventBus.getInstance().deleteObserver(other);
    }
}
