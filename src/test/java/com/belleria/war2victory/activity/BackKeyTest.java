/*
 * Checks the order in which the back key closes things, and that taps on an open window do not
 * reach the map behind it, driving the game after GameTest.enterGame. The first test puts a
 * message dialog over a panel opened from main_button9 and presses back three times. The second
 * opens windows and taps points that lie under them, then asserts that the controls a tap on the
 * building or the tile would open did not appear.
 */
package com.belleria.war2victory.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

import org.junit.Test;

/** Back closes the top dialog, else the open panel, else leaves the game; a tap on a window stays in it. */
public class BackKeyTest extends GameTest {

    @Test
    public void backClosesDialogThenPanelThenLeaves() throws Exception {
        enterGame("Bo");
        click("main_button9");
        DialogHelper.show(new MessageDialog("a notice"));
        Screen.run(100);

        // onBackPressed is called directly rather than through a key event; the following 500 ms
        // lets the closing run.
        activity.onBackPressed();
        Screen.run(500);
        assertFalse("the dialog is closed", Screen.texts().contains("a notice"));
        assertTrue("the panel stays", Screen.clickable(activity).contains("popup_close"));

        activity.onBackPressed();
        Screen.run(500);
        assertFalse("the panel is closed", Screen.clickable(activity).contains("popup_close"));
        // Still open after two presses: only the third, with nothing left to close, leaves the
        // game.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue("the game is left", activity.isFinishing());
    }

    @Test
    public void aTapOnAWindowsBlankPartReachesNothingBehindIt() throws Exception {
        enterGame("Cy");
        click("main_button9");
        // The first window is closed before a second one is opened from main_button8.
        click("popup_close");
        click("main_button8");
        tap(90, 160); // the headquarters behind the second window
        assertFalse(Screen.clickable(activity).contains("building_upgrade"));
        click("popup_close");
        click("main_button2");
        click("main_button8");
        tap(645, 370); // the home city's tile
        assertFalse(Screen.clickable(activity).contains("cmd_button_6"));
    }

    private void tap(float x, float y) throws Exception {
        // Touches go to the activity's decor view, down and up at the same point 100 ms apart; the
        // following 1.5 s lets any view the tap opens appear.
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
        Screen.run(1500);
    }
}
