/*
 * Changes the map options on the settings screen and checks which values reach the world map and
 * its march list. toggleInSettings opens settings, clicks a check box if one is named, backs out
 * and gives 300 ms for the push. Options are pushed only when leaving settings changed something
 * while the world map is shown. A newly made WorldMapView reads the stored options itself.
 */
package com.belleria.war2victory.game.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.game.server.march.DataManager;

import org.junit.Test;

import java.util.List;

/** Settings push the map options to the world map when they changed and the world map is shown; a new map reads them. */
public class MapOptionsTest extends GameTest {

    private void toggleInSettings(String check) throws Exception {
        click("main_button8");
        if (check != null) click(check);
        activity.onBackPressed();
        Screen.run(300);
    }

    @Test
    public void optionsArePushedOnlyWhenChangedOnTheWorldMapAndHoldAfterARestart() throws Exception {
        enterGame("Olga");
        click("main_button2");
        final WorldMapView map = activity.getMainScene().getWorldMap();
        // The second click goes back to the city, so the grid change made there is stored but not
        // pushed: showGrid stays 1.
        click("main_button2");
        toggleInSettings("grid_check");
        assertEquals("on the city: not pushed", 1, map.showGrid);
        click("main_button2");
        // Leaving settings with no change pushes nothing, even though the grid is already stored
        // as off.
        toggleInSettings(null);
        assertEquals("nothing changed: not pushed", 1, map.showGrid);
        // A change made on the world map pushes every option, including the earlier grid change:
        // showGrid and showNames both become 0.
        toggleInSettings("names_check");
        assertEquals(0, map.showGrid);
        assertEquals(0, map.showNames);
        assertEquals(1, map.showArmies);
        final WorldMapView restarted = new WorldMapView();
        assertEquals(0, restarted.showGrid);
        assertEquals(0, restarted.showNames);
    }

    @Test
    public void armiesOffTakesTheMarchesOffTheMapAndNamesOffTheirNames() throws Exception {
        enterGame("Pia");
        click("main_button2");
        attackWarden();
        // DataManager's live list is held once and checked after each toggle, since the map's
        // refresh changes this same list.
        List<MarchData> marches = DataManager.getInstance().getMarchList(); // what the map draws
        assertEquals(1, marches.size());
        toggleInSettings("armies_check");
        assertTrue("armies off: the map's 15015 brings none", marches.isEmpty());
        toggleInSettings("armies_check");
        assertEquals(1, marches.size());
        toggleInSettings("names_check");
        // With names off the march stays, but its name is blank.
        assertEquals("names off: none in the march", "", marches.get(0).name);
    }
}
