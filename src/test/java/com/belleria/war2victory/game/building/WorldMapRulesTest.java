/*
 * Builds world map pieces straight from hand-made tile and march data, without tapping through the
 * screen. Tile batches go on WorldMapView's static tileBatchQueue and are taken into the cache by
 * tick. TileInfoPanel reads its tile from packet 15002 and its cooldown from 15011 in DataCenter
 * when built. ActionConfirmView and MarchLine are made from a MarchData.
 */
package com.belleria.war2victory.game.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.FieldTile;
import com.belleria.war2victory.data.net.map.GotoData;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.map.MoveData;
import com.belleria.war2victory.data.net.map.NpcTile;
import com.belleria.war2victory.data.net.map.Tile;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.game.ui.dialog.ActionConfirmView;
import com.belleria.war2victory.game.ui.tilemenu.TileInfoPanel;

import org.junit.Test;

/** The rules under the world map's jobs: the tile cache's cap, the command mask, the march popup's buttons, a marker's expiry. */
public class WorldMapRulesTest extends GameTest {

    /**
     * The key is split as x = key % 100 and y = key / 100, so 505 becomes (5, 5) and 1009 becomes
     * (9, 10). Every text is "--".
     */
    private static FieldTile field(int key) {
        FieldTile tile = new FieldTile();
        tile.type = TileType.FIELD;
        tile.x = key % 100;
        tile.y = key / 100;
        tile.known = true;
        tile.name = tile.note = tile.extra = "--";
        return tile;
    }

    /**
     * Count field tiles with consecutive keys, starting at from.
     */
    private static Tile[] batch(int from, int count) {
        Tile[] tiles = new Tile[count];
        for (int i = 0; i < count; i++) tiles[i] = field(from + i);
        return tiles;
    }

    @Test
    public void aFullTileCacheKeepsOnlyTheTilesLastSeenAndTheNewBatch() {
        WorldMapView map = activity.getMainScene().getWorldMap();
        WorldMapView.tileBatchQueue.add(batch(0, 495));
        map.tick();
        // 495 tiles fit under the cache's cap, so all of them are kept.
        assertEquals(495, map.tiles.size());
        // Tile 7 is marked as last seen. When the next 10 tiles (keys 1000 to 1009) would pass the
        // cap, the cache keeps only that tile and the new batch: 1 + 10 = 11.
        map.retainedTiles.put(7, map.tiles.get(7));
        WorldMapView.tileBatchQueue.add(batch(1000, 10));
        map.tick();
        assertEquals(11, map.tiles.size());
        assertTrue(map.tiles.containsKey(7) && map.tiles.containsKey(1009));
    }

    /**
     * The tile and the cooldown must be in their packets before the panel is built, because the
     * panel reads them then.
     */
    private View panel(int command, int cooldown) {
        FieldTile tile = field(505);
        tile.command = command;
        ((MoveData) DataCenter.getInstance().getPacket(15002)).target = tile;
        ((GotoData) DataCenter.getInstance().getPacket(15011)).cooldown = cooldown;
        return new TileInfoPanel(activity, null).rootView;
    }

    @Test
    public void theCommandMaskShowsItsButtonsAndFireOnlyAtCooldownZero() {
        // Mask 1 | 32 = 33 shows buttons 1 and 6 and hides button 10. Fire is disabled because the
        // cooldown is 3.
        View bar = panel(1 | 32, 3);
        assertEquals(View.VISIBLE, bar.findViewById(ViewIds.cmd_button_1).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(ViewIds.cmd_button_6).getVisibility());
        assertEquals(View.GONE, bar.findViewById(ViewIds.cmd_button_10).getVisibility());
        assertFalse(bar.findViewById(ViewIds.fire_button).isEnabled());
        // 1024 alone shows button 10 and hides fire entirely, so fire's visibility follows the 32
        // bit and its enabled state follows the cooldown.
        bar = panel(1024, 0);
        assertEquals(View.VISIBLE, bar.findViewById(ViewIds.cmd_button_10).getVisibility());
        assertEquals(View.GONE, bar.findViewById(ViewIds.fire_button).getVisibility());
        assertTrue(panel(32, 0).findViewById(ViewIds.fire_button).isEnabled());
    }

    @Test
    public void aPanelBuiltForAnNpcShowsTheFieldSelectedSinceWhenItResumes() {
        final NpcTile npc = new NpcTile();
        npc.type = TileType.NPC;
        npc.name = npc.title = "Raiders";
        final MoveData move = (MoveData) DataCenter.getInstance().getPacket(15002);
        // The panel is built for an NPC, then 15002 is pointed at a field; refresh reads 15002
        // again, so the name shows the field's.
        move.target = npc;
        final TileInfoPanel panel = new TileInfoPanel(activity, null);
        final FieldTile oasis = field(505);
        oasis.name = "Oasis";
        move.target = oasis;
        panel.refresh(); // as a resume does
        assertEquals("Oasis", ((TextView) panel.rootView.findViewById(ViewIds.name_text)).getText().toString());
    }

    /**
     * A one-unit march with 60 of 60 seconds left and only the chosen relation, type, state and
     * target varied, drawn from (100, 100) to (400, 300).
     */
    private View popup(int relation, int type, int state, long targetId) {
        MarchData march = new MarchData();
        march.relation = relation;
        march.type = type;
        march.state = state;
        march.targetId = targetId;
        march.unitCount = 1;
        march.toX = 3;
        march.totalTime = march.remainingSeconds = 60;
        march.name = march.tag = "";
        return new ActionConfirmView(activity, march, new MarchLine(march, 100, 100, 400, 300, 0, 0)).rootView;
    }

    private static int shown(View popup, int id) {
        return popup.findViewById(id).getVisibility();
    }

    @Test
    public void thePopupOffersItsButtonsByRelationAndState() {
        View own = popup(0, 0, 0, 5);
        assertEquals(View.VISIBLE, shown(own, ViewIds.retreatButton));
        assertEquals(View.VISIBLE, shown(own, ViewIds.captureButton));
        // Own march of type 5 in state 3 offers confirm, and retreat is made invisible but still
        // takes its space.
        View ownAmbushBack = popup(0, 5, 3, 5);
        assertEquals(View.VISIBLE, shown(ownAmbushBack, ViewIds.confirmButton));
        assertEquals(View.INVISIBLE, shown(ownAmbushBack, ViewIds.retreatButton));
        // An enemy march with target -1 hides move and attack, while target 9 shows move, so the
        // target id alone decides it.
        View enemyUnknownTarget = popup(4, 0, 0, -1);
        assertEquals(View.INVISIBLE, shown(enemyUnknownTarget, ViewIds.moveButton));
        assertEquals(View.INVISIBLE, shown(enemyUnknownTarget, ViewIds.attackButton));
        assertEquals(View.VISIBLE, shown(popup(4, 0, 0, 9), ViewIds.moveButton));
        // Relation 3 offers neither attack nor confirm.
        View other = popup(3, 0, 0, 5);
        assertEquals(View.INVISIBLE, shown(other, ViewIds.attackButton));
        assertEquals(View.INVISIBLE, shown(other, ViewIds.confirmButton));
    }

    @Test
    public void aMarkerExpiresWhenItsSecondsRunOut() {
        MarchData march = new MarchData();
        march.unitCount = 1;
        march.totalTime = 5;
        // With one second of five left, the first tick leaves the marker live and the second
        // expires it.
        march.remainingSeconds = 1;
        SoldierLineLabel marker = new MarchLine(march, 100, 100, 400, 300, 0, 0).marker;
        marker.tick();
        assertFalse(marker.isExpired());
        marker.tick();
        assertTrue(marker.isExpired());
    }
}
