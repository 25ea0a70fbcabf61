/*
 * Drives the settings screen through the game UI, each test starting with enterGame under its own
 * player name. One test checks the account name, version, news and server list, and that the back
 * key first leaves the server list and then closes Settings. It then switches server, which
 * finishes the activity, and rebuilds the activity from the intent the finished one started. The
 * other tests sign in a different account during the game, log out (not offered to a guest), and
 * keep sound turned off across a fresh activity.
 */
package com.belleria.war2victory.game.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.GameActivityBelleria;
import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.sound.SoundConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Settings on main button 8: the account and version, news, the server switch, the account switch, logout. */
public class SettingsTest extends GameTest {

    @Test
    public void showsTheAccountNewsAndServersAndSwitchesServerThenSignsInTheHeldAccountAgain() throws Exception {
        enterGame("Alice");
        click("main_button8");
        assertTrue(Screen.texts().contains(AccountData.userName));
        assertTrue(Screen.texts().contains("Version 1.0 (1)"));
        click("news_button");
        assertTrue("the latest news", Screen.texts().contains("Alice founded Alice's city at 47,63"));
        click("dialog_confirm");
        click("server_button");
        assertTrue(Screen.texts().contains("Stand-in 1"));
        // The first back press only leaves the server list, and the second closes Settings;
        // neither press may finish the activity.
        activity.onBackPressed();
        Screen.run(300);
        assertTrue("back returns to Settings", Screen.clickable(activity).contains("server_button"));
        activity.onBackPressed();
        Screen.run(300);
        assertFalse("back closes Settings", Screen.clickable(activity).contains("server_button"));
        assertFalse(activity.isFinishing());

        click("main_button8");
        click("server_button");
        // The server row is reached as the parent of its rating_name view, and the click goes
        // through the ListView so that its item click listener fires as it would on a tap.
        final View row = (View) Screen.find(activity, "rating_name").getParent();
        ((ListView) row.getParent()).performItemClick(row, 0, 0);
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("Switched to server Stand-in 1."));
        // This is checked before the confirm, while the finishing activity's scene is still the
        // one in use.
        assertEquals("the city shown twice keeps its buildings", 1, activity.getMainScene().getCityMap().items[0].info.level);
        click("dialog_confirm");
        assertTrue("the game restarts", activity.isFinishing());
        activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView()); // as the finished activity's destroy does
        // The new instance is built from the intent that the finished activity started, so
        // whatever that intent carries reaches it; the field is replaced so the rest of the test
        // works on the new instance.
        activity = Robolectric.buildActivity(GameActivityBelleria.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Screen.run(3000);
        waitFor("info_confirm");
        click("info_confirm");
        waitFor("main_button1");
        assertTrue(Screen.texts().contains("Alice Alice's city (47,63)"));
    }

    @Test
    public void anotherAccountSignedInInTheGameIsSwitchedTo() throws Exception {
        enterGame("Carl");
        click("main_button8");
        // The same button first opens the sign-in form and then submits it; a new e-mail leads to
        // role creation, after which the game must return to its main screen as Dora.
        click("login_button");
        type("email", "dora@example.com");
        type("pwd", "secret");
        click("login_button");
        click("dialog_confirm");
        waitFor("role_create");
        type("role_name", "Dora");
        click("role_create");
        waitFor("main_button1");
        Screen.run(1000);
        assertTrue(Screen.texts().contains("Account switched."));
        assertTrue(Screen.texts().contains("Dora Dora's city (84,36)"));
    }

    @Test
    public void logoutLeavesAndTheNextStartSignsInButAGuestCannotLogOut() throws Exception {
        enterGame("Eve");
        // isGuest is set before Settings opens, so the screen is built for a guest and must offer
        // no logout button; it is reset before the screen is opened again.
        activity.isGuest = true;
        click("main_button8");
        assertFalse(Screen.clickable(activity).contains("logout_button"));
        activity.onBackPressed();
        activity.isGuest = false;
        click("main_button8");
        click("logout_button");
        click("dialog_confirm");
        assertTrue("the game is left", activity.isFinishing());
        // This is a plain new activity with no intent from the finished one; after a logout it is
        // expected to reach sign-in instead of going straight into the game.
        activity = Robolectric.buildActivity(GameActivityBelleria.class).setup().get();
        toSignIn();
    }

    @Test
    public void soundTurnedOffIsWhatTheNextStartBeginsWith() throws Exception {
        enterGame("Finn");
        click("main_button8");
        click("sound_check");
        SoundConfig.effectEnabled = true; // a new process starts with the class's value
        // The static flag was just set back to on, so the new activity can only come up with sound
        // off by reading back what the click stored.
        activity = Robolectric.buildActivity(GameActivityBelleria.class).setup().get();
        assertFalse("the sound stays off", SoundConfig.effectEnabled);
    }
}
