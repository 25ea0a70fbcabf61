/*
 * Walks an army transfer from its start to its acceptance. The test loads 11027 to get the first
 * army's id, points the 11002 request at that id and loads it, then shows DispatchDialog and
 * confirms it, which leaves 11036 with result 1. ItemTransferController.start then gets a question
 * back (11018 result 2), and confirming the question turns that result into 1 and shows the
 * notice.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

import org.junit.Test;

/** A city's army transfer: started by the confirm dialog, accepted after the server's question (status 2). */
public class TransferTest extends GameTest {

    @Test
    public void aTransferIsStartedThenAcceptedAfterTheServersQuestion() throws Exception {
        enterGame("Alice");
        // The city is shown first through main_button1.
        click("main_button1");
        DataCenter.getInstance().request(false, (MessageListener) m -> { }, new int[] { 11027 });
        Screen.run(500);
        // 11027 must be loaded before this line, or there is no army list to take the id from.
        final long armyId = ((ArmyInfo) ((CityManager) DataCenter.getInstance().getPacket(11027)).armies.get(0)).id;
        ((CityDetailRequest) DataCenter.getInstance().getPacket(11002)).setCityId(armyId);
        // setCityId has to come before this request so that 11002 is fetched for the army id.
        DataCenter.getInstance().request(false, (MessageListener) m -> { }, new int[] { 11002 });
        Screen.run(500);
        DialogHelper.show(new DispatchDialog(activity, armyId, 7));
        click("dialog_confirm");
        Screen.run(500);
        // Result 1 on packet 11036 is what the test takes as the transfer having started.
        assertEquals(1, DataCenter.getInstance().getPacket(11036).result);
        new ItemTransferController().start(armyId);
        waitFor("dialog_confirm");
        // Result 2 is the server's question; the confirm below changes it to 1.
        assertEquals(2, DataCenter.getInstance().getPacket(11018).result);
        assertTrue(Screen.texts().contains("Accept Aldric's army into your city?"));
        click("dialog_confirm");
        Screen.run(800);
        assertEquals(1, DataCenter.getInstance().getPacket(11018).result);
        assertTrue(Screen.texts().contains("The army has been transferred"));
    }
}
