/*
 * Runs the map tasks through reload() and checks the text and state they leave. MapEnterTask
 * reports its result at once by default, but with showResult set it first shows a confirm panel;
 * the number in its text goes from 0 to 1 between the two runs. CityUnloadTask asks before acting
 * and, once confirmed, changes currentCityId in packet 1017.
 */
package com.belleria.war2victory.game.server.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerData;

import org.junit.Test;

/** The map tasks' replies: entering the map, loading and unloading the city, refreshing the main screen. */
public class MapTasksTest extends GameTest {

    @Test
    public void mapEnterShowsItsResultOrFirstTheConfirmPanel() throws Exception {
        enterGame("Erin");
        new MapEnterTask().reload();
        Screen.run(800);
        assertTrue(Screen.texts().contains("0 entered the map"));
        // The first result is closed so that the second run's panel is the one the test finds.
        click("dialog_confirm");
        MapEnterTask task = new MapEnterTask();
        // showResult has to be set before reload, or no confirm panel is shown.
        task.showResult = true;
        task.reload();
        waitFor("board_accept");
        assertTrue(Screen.texts().contains("The map has changed. Enter it again?"));
        click("board_accept");
        assertTrue(Screen.texts().contains("1 entered the map"));
    }

    @Test
    public void theCityLoadsAtOnceAndUnloadsAfterAsking() throws Exception {
        enterGame("Finn");
        new CityLoadTask().reload();
        Screen.run(800);
        assertTrue(Screen.texts().contains("The city is loaded"));
        new CityUnloadTask().reload();
        // The test waits for the question rather than for a fixed time, because the unload asks
        // before it acts.
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("Finn's city will be unloaded"));
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("The city is unloaded"));
        // After the unload, currentCityId in packet 1017 is -1.
        assertEquals(-1, ((PlayerData) DataCenter.getInstance().getPacket(1017)).currentCityId);
    }

    @Test
    public void mainScreenRefreshesWithNothingOpen() throws Exception {
        enterGame("Gina");
        new MainUiRefreshTask().reload();
        Screen.run(800);
        // The refresh still posts its text when no popup is open.
        assertTrue(Screen.texts().contains("Refreshed"));
    }
}
