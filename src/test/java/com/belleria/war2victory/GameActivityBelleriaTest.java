/*
 * Walks the start-up path through the real activity, as a player meets it: splash, sign-in, role
 * creation and the main scene, with GameTest's stub servers answering. GameActivity.loaded and
 * GameActivity.entered are static flags that the tests read as marks of progress.
 */
package com.belleria.war2victory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.ui.SplashView;

import org.junit.Test;

/** The start and the way in, as a player goes: splash, sign-in, role creation, main screen. */
public class GameActivityBelleriaTest extends GameTest {

    @Test
    public void splashHandsOnToTheGameController() throws Exception {
        assertTrue(activity.getRootNode().getPanel() instanceof SplashView);
        // One second of game time does not get past the splash, so loaded is still false; toSignIn
        // then runs 3 s more.
        Screen.run(1000);
        assertFalse("the logo is still up", GameActivity.loaded);
        toSignIn();
        assertTrue(GameActivity.loaded);
        assertNull("the splash is gone", activity.getRootNode().getPanel());
    }

    @Test
    public void newPlayerCreatesARoleAndReachesTheCity() throws Exception {
        toSignIn();
        signIn("alice", "secret");
        waitFor("info_confirm");
        assertTrue("the login notice", Screen.texts().contains("Warden founded Warden's city at 10,10"));
        click("info_confirm");
        type("role_name", "Warden");
        click("role_create");
        // The first create uses a name the server already holds, so an error dialog appears and
        // must be confirmed before the retry.
        waitFor("dialog_confirm");
        assertTrue("the server refuses a taken name", Screen.texts().contains("name is taken"));
        click("dialog_confirm");
        type("role_name", "Alice");
        click("role_create");
        waitFor("main_button9");
        assertTrue(GameActivity.entered);
        assertTrue(Screen.texts().contains("Alice Alice's city (47,63)"));
        // assertSame checks identity: the root node's panel must be the very scene object, not
        // merely an equal one.
        assertSame("the main scene is drawn", activity.getMainScene(), activity.getRootNode().getPanel());
        assertSame("with the city as its layer", activity.getMainScene().getCityMap(), activity.getCurrentLayer());
    }
}
