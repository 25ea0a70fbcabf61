/*
 * Runs two army tasks directly with execute() and checks the packets DataCenter holds after the
 * replies. One task sets a troop type that must then appear in packet 5024. The other disbands a
 * march id that matches nothing, and the map-entry task must still run on the reply.
 */
package com.belleria.war2victory.game.server.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.TroopInfoMessage;

import org.junit.Test;

/** The army tasks: the troop type (5026 into 5024), disbanding a march (5007, then the map). */
public class ArmyTasksTest extends GameTest {

    @Test
    public void troopTypeIsSetAndCopiedIntoTheTroopInfo() throws Exception {
        enterGame("Alice");
        // The byte 2 passed here must come back as troopType 2 in packet 5024.
        new TroopTypeSetTask((byte) 2).execute();
        Screen.run(800);
        assertEquals(2, ((TroopInfoMessage) DataCenter.getInstance().getPacket(5024)).troopType);
    }

    @Test
    public void aDisbandedMarchEntersTheMapAgain() throws Exception {
        enterGame("Bob");
        // 12345 matches no march, so packet 5007's result is -1, yet the map text still appears.
        new ArmyDisbandTask(12345L).execute();
        Screen.run(800);
        assertEquals("no such march", -1, DataCenter.getInstance().getPacket(5007).result);
        assertTrue("the map task runs on the reply", Screen.texts().contains("0 entered the map"));
    }
}
