/*
 * Plays the world map as a player would: enter the game, switch to the map with main_button2, tap
 * tiles by screen point, then click panel buttons. Each case then checks the shown texts and the
 * packets DataCenter holds. tapTile turns a tile offset from the screen centre into a point on the
 * diamond grid. home() reads the home city from packet 1017, whose x and y anchor every expected
 * coordinate. Layer priority 2 is the world map and 1 is the city.
 */
package com.belleria.war2victory.game.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityEntry;
import com.belleria.war2victory.data.net.map.GotoData;
import com.belleria.war2victory.data.net.map.MoveData;
import com.belleria.war2victory.data.net.map.NpcTile;
import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.data.net.map.Tile;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.map.WorldCityPacket;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.model.command.CommandExecutor;
import com.belleria.war2victory.game.ui.tilemenu.OfficerListDialog;

import org.junit.Test;

/** The world map's jobs as a player works them: the home city's panel, moving the city, firing, a march. */
public class WorldMapTest extends GameTest {
    private WorldMapView map;

    private void toWorld(String name) throws Exception {
        enterGame(name);
        click("main_button2");
        map = activity.getMainScene().getWorldMap();
        // 1500 ms lets the map ask for and draw its first tiles before anything is tapped.
        Screen.run(1500);
    }

    /** Taps the tile dx, dy from the one at the centre of the screen and waits for its panel. */
    private void tapTile(int dx, int dy) throws Exception {
        // (645, 370) is the centre tile. One step in x moves 107 right and 54 down, and one step
        // in y moves 107 left and 54 down: (1, 0) is (752, 424) and (0, 1) is (538, 424).
        // cmd_button_6 appears once the panel is open.
        map.onTap(645 + (dx - dy) * 107, 370 + (dx + dy) * 54);
        waitFor("cmd_button_6");
    }

    private CityEntry home() {
        return ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity;
    }

    @Test
    public void homeCityPanelAndItsTypeButtonBackToTheCity() throws Exception {
        toWorld("Alice");
        assertEquals(2, activity.getCurrentLayer().getPriority());
        final int shown = map.tiles.size();
        // Seven events spaced 20 ms apart: down at x 900, five moves of 100 to the left, and up at
        // x 300, all at y 360.
        for (int i = 0; i <= 6; i++) {
            map.onTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 900 - i * 100, 360, 0));
        }
        Screen.run(1500);
        assertTrue("a drag loads the tiles coming into view", map.tiles.size() > shown);
        // Centring on the home city puts it under tapTile(0, 0).
        map.focusTile(home().x, home().y);
        Screen.run(1000);
        tapTile(0, 0);
        assertTrue(Screen.texts().contains("Alice's city"));
        assertTrue(Screen.texts().contains("[" + home().x + "," + home().y + "]"));
        // The home city's type button goes back to the city layer, where item 0 is level 1 and the
        // map's coordinates are no longer shown.
        click("cmd_button_6");
        assertEquals(1, activity.getCurrentLayer().getPriority());
        assertEquals(1, activity.getMainScene().getCityMap().items[0].info.level);
        assertFalse(Screen.texts().contains("[" + home().x + "," + home().y + "]"));
    }

    @Test
    public void theHomeCitysShareEndsOnTheServersLine() throws Exception {
        toWorld("Erin");
        tapTile(0, 0);
        // Sharing the home city writes the player, the city name and its coordinates in brackets.
        click("detail_button");
        assertTrue(Screen.texts().contains("Erin: Erin's city [" + home().x + "," + home().y + "]"));
    }

    @Test
    public void moveTheCityToAFieldAndLocateItThere() throws Exception {
        toWorld("Bob");
        final int x = home().x + 1;
        final int y = home().y;
        tapTile(1, 0);
        assertTrue(Screen.texts().contains("[" + x + "," + y + "]"));
        // Moving the city to the tapped field needs the confirm dialog. Afterwards packet 2001
        // lists the owner's city at the new x.
        click("cmd_button_10");
        click("dialog_confirm");
        Screen.run(1000);
        assertEquals(x, ((WorldCityPacket) DataCenter.getInstance().getPacket(2001)).findByOwner(home().ownerId).x);
        assertTrue(Screen.texts().contains("Bob Bob's city (" + x + "," + y + ")"));
        // Entering coordinates in the locate box centres the world map on that tile.
        click("main_button7");
        type("locate_x", "" + x);
        type("locate_y", "" + y);
        click("locate_go");
        Screen.run(1500);
        assertTrue(Screen.texts().contains("[" + x + "," + y + "]"));
        tapTile(0, 0);
        assertTrue(Screen.texts().contains("Bob's city"));
    }

    @Test
    public void locateFromTheCityShowsTheWorldMapAtTheTile() throws Exception {
        enterGame("Erin");
        map = activity.getMainScene().getWorldMap();
        final int x = home().x + 2;
        click("main_button7");
        type("locate_x", "" + x);
        type("locate_y", "" + home().y);
        click("locate_go");
        // Locating from the city switches to the world map layer.
        assertEquals(2, activity.getCurrentLayer().getPriority());
        tapTile(0, 0);
        assertTrue(Screen.texts().contains("Open field"));
        assertTrue(Screen.texts().contains("[" + x + "," + home().y + "]"));
    }

    @Test
    public void fireShowsItsResultThenWaitsForTheCooldown() throws Exception {
        toWorld("Carol");
        // Tile (0, 1) can be fired at. After one shot its panel opens again with fire disabled,
        // waiting for the cooldown.
        tapTile(0, 1);
        assertTrue(Screen.find(activity, "fire_button").isEnabled());
        click("fire_button");
        assertTrue(Screen.texts().contains("Fired"));
        tapTile(0, 1);
        assertFalse(Screen.find(activity, "fire_button").isEnabled());
    }

    @Test
    public void aTapOnASiteWhereTheDispatchHasArrivedFiresAtIt() throws Exception {
        toWorld("Nina");
        map.focusTile(50, 50); // Silo 1
        Screen.run(1000);
        // The focused site is now under the screen centre.
        map.onTap(645, 370);
        waitFor("fire_button");
        click("fire_button"); // a dispatch to the site (25005)
        Screen.run(5000); // 16 tiles at 300 ms
        click("main_button2");
        click("main_button2"); // back on the world map, round the home city: it asks its tiles again
        map.focusTile(50, 50);
        Screen.run(1000);
        map.onTap(645, 370);
        Screen.run(500);
        // Once the dispatch has arrived, a tap on the site reports the shot instead of opening a
        // plain panel.
        assertTrue(Screen.texts().contains("Fired at Silo 1"));
    }

    @Test
    public void aMarchShowsItsUnitAndThePopupCountsDownAndClosesToTheButtonBar() throws Exception {
        toWorld("Dave");
        final CommandData attack = new CommandData();
        // Command 93 aimed at the city owned by "Warden" in packet 2001. refreshMarches then picks
        // up the march, and draw places its unit so a tap can find it.
        attack.commandType = 93;
        for (CityEntry city : ((WorldCityPacket) DataCenter.getInstance().getPacket(2001)).cities) {
            if (city.ownerName.equals("Warden")) attack.targetId = city.ownerId;
        }
        new CommandExecutor(attack, false).execute();
        Screen.run(500);
        map.refreshMarches();
        Screen.run(500);
        map.draw(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)), new Paint());
        map.onTap(645, 355); // the unit has just left the city in the middle
        waitFor("retreatButton");
        // The time shown when the popup opens must have changed 2.1 s later, so the popup counts
        // down.
        final String left = ((android.widget.TextView) Screen.find(activity, "timeText")).getText().toString();
        Screen.run(2100);
        assertFalse(Screen.texts().contains(left));
        click("retreatButton");
        assertTrue("the button bar is back", Screen.clickable(activity).contains("main_button1"));
    }

    @Test
    public void aRefusedTileSelectionTakesTheLoadingAway() throws Exception {
        toWorld("Ivan");
        ((MoveData) DataCenter.getInstance().getPacket(15002)).setTarget(-1, -1); // off the map: refused
        // Asking for a tile off the map is refused, and the refusal must still take the loading
        // view away.
        WorldMapView.requestSelectedTile(map);
        Screen.run(1000);
        assertFalse(Screen.clickable(activity).contains("game_loading"));
    }

    @Test
    public void tilesWhoseImageIsOutOfRangeAreDrawnWithoutIt() throws Exception {
        toWorld("Jade");
        final NpcTile npc = new NpcTile();
        npc.type = TileType.NPC;
        npc.x = home().x + 1;
        npc.y = home().y;
        npc.name = "Raiders";
        final PlayerTile city = new PlayerTile();
        city.type = TileType.PLAYER;
        city.x = home().x;
        city.y = home().y + 1;
        city.name = "Ruins";
        npc.imageId = city.imageId = 66; // past the map's 66 images
        // No check follows: tick and draw must take in and draw both tiles without throwing.
        WorldMapView.tileBatchQueue.add(new Tile[] {npc, city});
        map.tick();
        map.draw(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)), new Paint());
    }

    @Test
    public void theOfficerListShowsItsTroopsButtonsAndTheCityReply() throws Exception {
        enterGame("Hana");
        ((GotoData) DataCenter.getInstance().getPacket(15011)).setTarget(5, 5);
        // Fetching 15011 with a callback that does nothing fills the packet before the dialog
        // reads it.
        DataCenter.getInstance().request(false, message -> { }, new int[] {15011});
        Screen.run(500);
        new OfficerListDialog(activity, null).showPanel();
        Screen.run(300);
        assertTrue(Screen.texts().contains("Garrison(Lv.1)"));
        // With no officers stationed, no recall button is offered.
        assertFalse("no officers to recall", Screen.clickable(activity).contains("dismiss_button"));
        click("report_button");
        assertTrue(Screen.texts().contains("No troop is stationed there"));
    }

    @Test
    public void aClosedOfficerListCountsNoLonger() throws Exception {
        enterGame("Kai");
        final GotoData troop = (GotoData) DataCenter.getInstance().getPacket(15011);
        troop.setTarget(5, 5);
        DataCenter.getInstance().request(false, message -> { }, new int[] {15011});
        Screen.run(500);
        troop.status = 2; // a dismissed troop counts down
        new OfficerListDialog(activity, null).showPanel();
        Screen.run(1100);
        // Once closed, the dialog must stop counting: timeValue stays the same through the next
        // 2.1 s.
        click("popup_close");
        final long time = troop.timeValue;
        Screen.run(2100);
        assertEquals(time, troop.timeValue);
    }
}
