/*
 * Calls ArmyHandler.handleResponse with ArmyActionData of types 112 to 116 and reads the dialogs
 * and DataCenter packets the handling leaves behind. action() aims at the home city's tile from
 * packet 1017, shifted dx in x, with target id 7. It also ties the data to whatever popup is
 * current when it is made, so the order of action() and a click decides which panel the handler
 * sees.
 */
package com.belleria.war2victory.game.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.action.data.ArmyActionData;
import com.belleria.war2victory.game.model.MapPoint;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import org.junit.Test;

/** ArmyHandler's actions 112 to 116 and the dialogs their replies open. */
public class ArmyHandlerTest extends GameTest {
    private final ArmyHandler handler = new ArmyHandler();

    private ArmyActionData action(int type, int dx) {
        final ArmyActionData data = new ArmyActionData(type);
        data.position = new MapPoint();
        data.position.x = ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity.x + dx;
        data.position.y = ((PlayerData) DataCenter.getInstance().getPacket(1017)).homeCity.y;
        data.position.id = 7;
        // Kept from creation: data made before another screen opens still points at the earlier
        // popup.
        data.popup = BasePopup.getCurrent();
        return data;
    }

    @Test
    public void occupyAndMarchChecksOpenTheirDialogsOrTellWhyNot() throws Exception {
        enterGame("Alice");
        click("main_button1");
        handler.handleResponse(action(112, 1));
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("Target 7 can be occupied"));
        click("dialog_confirm");
        // dx 0 is the home city's own tile, so occupying it is refused.
        handler.handleResponse(action(112, 0));
        Screen.run(800);
        assertTrue("the home city's tile", Screen.texts().contains("The tile is taken"));
        handler.handleResponse(action(113, 1));
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("The march can go to target 7"));
    }

    @Test
    public void action114WaitsForItsPanelAnd116OnlyAsks() throws Exception {
        enterGame("Bob");
        final ArmyActionData stale = action(114, 1);
        click("main_button1");
        // The 114 data was made before main_button1 changed the popup, so its panel is gone and no
        // 19010 request is made.
        handler.handleResponse(stale);
        Screen.run(800);
        assertNull("its panel is gone: nothing asked", DataCenter.getInstance().getData(19010));
        // 116 only asks: packet 20002 ends with result 1 and no dialog opens.
        handler.handleResponse(action(116, 0));
        Screen.run(800);
        assertEquals(1, DataCenter.getInstance().getPacket(20002).result);
        assertFalse(Screen.clickable(activity).contains("dialog_confirm"));
    }
}
