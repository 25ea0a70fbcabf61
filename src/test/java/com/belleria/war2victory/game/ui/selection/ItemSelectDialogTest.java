/*
 * Signs a player in, opens the army item panel from a data request's callback, then uses the last
 * row's item. It checks that the result text appears, that the war drum row is gone after the use,
 * and that exactly one result dialog exists across all windows.
 */
package com.belleria.war2victory.game.ui.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;

import org.junit.Test;

/** The army item picker: the first 10001 builds the list, a use (10003 result 1) syncs once and shows the result. */
public class ItemSelectDialogTest extends GameTest {

    @Test
    public void firstListThenUseRefreshesTheListAndShowsTheResultOnce() throws Exception {
        enterGame("Alice");
        // The panel is built inside the request's callback, so nothing is shown until the reply
        // for 10005 has been handled.
        DataCenter.getInstance().request(false, message -> new ArmyItemPanel(activity, null).showPanel(),
                new int[] { 10005 });
        Screen.run(1500);
        assertTrue(Screen.texts().contains("Drill manual: training 10% faster"));

        click("item_use_button"); // the last row's
        Screen.run(1500);
        assertTrue(Screen.texts().contains("Item used; the tasks speed up:"));
        // The war drum entry must be absent after the use, which shows the list was rebuilt rather
        // than left as it was.
        assertFalse(Screen.texts().contains("War drum: morale +5"));
        // item_result_ok is looked up in every root view, not only the activity's, so a second
        // copy in another window would also be counted; the id is resolved by name at run time.
        int dialogs = 0;
        for (View root : Screen.roots()) {
            dialogs += root.findViewById(activity.getResources().getIdentifier("item_result_ok", "id",
                    activity.getPackageName())) != null ? 1 : 0;
        }
        assertEquals(1, dialogs);
    }
}
