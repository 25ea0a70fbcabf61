/*
 * Runs the dismiss, use and sell tasks, and checks that each one refetches its list so the cached
 * counts drop. Because the tasks fetch again themselves, the test reads getData straight after
 * each run without sending its own request.
 */
package com.belleria.war2victory.game.server.task;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.item.ItemStoreMessage;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.world.HeroListMessage;

import org.junit.Test;

/** Each task's request is answered, then its list is fetched again. */
public class TasksTest extends GameTest {

    @Test
    public void dismissUseAndSellFetchTheirListsAgain() throws Exception {
        enterGame("Alice");
        DataCenter data = DataCenter.getInstance();
        // The empty listener means this request only fills DataCenter's cache.
        data.request(false, message -> { }, new int[] { 11027 });
        Screen.run(500);
        // The sixth army is dismissed; the list must have had at least six entries, so 5016 then
        // counts 5.
        ArmyInfo last = (ArmyInfo) ((CityManager) data.getData(11027)).armies.get(5);

        new HeroDismissTask(last.id).execute();
        Screen.run(800);
        assertEquals(5, ((HeroListMessage) data.getData(5016)).count);

        data.request(false, message -> { }, new int[] { 14001 });
        Screen.run(500);
        // The count is taken first so each later step can check a drop of one; for example, 4
        // items become 3 and then 2.
        int items = ((ItemStoreMessage) data.getData(14001)).count;
        new ItemUseTask(1).execute();
        Screen.run(800);
        assertEquals(items - 1, ((ItemStoreMessage) data.getData(14001)).count);

        new ItemSellTask(1).execute();
        Screen.run(800);
        assertEquals(items - 2, ((ItemStoreMessage) data.getData(14001)).count);
    }
}
