package com.belleria.war2victory.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

import org.junit.Test;

/** Back closes the top dialog, else the open panel, else leaves the game. */
public class BackKeyTest extends GameTest {

    @Test
    public void backClosesDialogThenPanelThenLeaves() throws Exception {
        enterGame("Bo");
        click("main_button9");
        DialogHelper.show(new MessageDialog("a notice"));
        Screen.run(100);

        activity.onBackPressed();
        Screen.run(500);
        assertFalse("the dialog is closed", Screen.texts().contains("a notice"));
        assertTrue("the panel stays", Screen.clickable(activity).contains("popup_close"));

        activity.onBackPressed();
        Screen.run(500);
        assertFalse("the panel is closed", Screen.clickable(activity).contains("popup_close"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue("the game is left", activity.isFinishing());
    }
}
