/*
 * Walks GameController through the login branches the usual way in skips, inside the activity
 * GameTest provides. Some cases go through the sign-in screen with toSignIn, signIn, waitFor and
 * click. Others hand reply packets straight to onMessage or call onLoginFailed. After each
 * message, Screen.run gives queued UI work time before the shown texts and clickable ids are read.
 * Packets fetched from DataCenter are the instances the controller also reads, so a field set here
 * is what the controller sees when that packet is handled.
 */
package com.belleria.war2victory.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belleria.sdk.core.SdkManager;
import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.login.AccountLoginPacket;
import com.belleria.war2victory.data.net.login.LoginPacket;
import com.belleria.war2victory.data.net.role.RegisterPacket;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

/** The branches of the login sequence that the way in does not take. */
public class GameControllerTest extends GameTest {

    /**
     * Read from the activity on every call rather than kept in a field, so each test uses the
     * controller of its own activity.
     */
    private GameController controller() {
        return activity.getGameController();
    }

    @Test
    public void wrongPasswordShowsTheSignInError() throws Exception {
        // The account exists with password "right", so signing in with "wrong" differs only in the
        // password.
        SdkManager.register(activity, "carol", "right");
        toSignIn();
        signIn("carol", "wrong");
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("wrong password"));
        // Once the error dialog is confirmed, the activity's errorText must show and the submit
        // button must stay clickable.
        click("dialog_confirm");
        assertTrue(Screen.texts().contains(activity.errorText));
        assertTrue("the sign-in screen stays for another try", Screen.clickable(activity).contains("login_submit"));
    }

    @Test
    public void accountLoginOtherThan1Or2OrWithoutTokenShowsTheLoginError() throws Exception {
        // A successful reply whose result is -1 must give the generic login error.
        AccountLoginPacket reply = new AccountLoginPacket();
        reply.success = true;
        reply.result = -1;
        controller().onMessage(reply);
        Screen.run(100);
        assertTrue(Screen.texts().contains("Login failed. Please try again."));

        // The first error dialog is closed first, so the second check cannot pass on text left
        // over from the first.
        click("dialog_confirm");
        // Result 1 with an empty token must fail the same way, so a usable result alone is not
        // enough.
        reply.result = 1;
        reply.token = "";
        controller().onMessage(reply);
        Screen.run(100);
        assertTrue(Screen.texts().contains("Login failed. Please try again."));
    }

    @Test
    public void noticeIsSkippedOnTheDayItWasPutAwayUnlessItMustShow() throws Exception {
        toSignIn();
        signIn("erin", "secret");
        waitFor("info_confirm");
        click("info_skip_today");
        click("info_confirm");
        // Putting the notice away for today stores the current day of the month under key "10" in
        // the "setting" preferences.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                activity.getSharedPreferences("setting", 0).getInt("10", -1));
        LoginPacket notice = new LoginPacket();
        notice.noticeType = 1;
        notice.noticeText = "Bridges repaired";
        // With today's day stored, a notice of type 1 is held back, while type 2 is shown anyway.
        controller().onMessage(notice);
        Screen.run(100);
        assertFalse(Screen.texts().contains("Bridges repaired"));
        notice.noticeType = 2;
        controller().onMessage(notice);
        Screen.run(100);
        assertTrue(Screen.texts().contains("Bridges repaired"));
    }

    @Test
    public void refusedRegisterShowsTheServersMessage() throws Exception {
        // Packet 1001 is DataCenter's shared instance; a result of -1 shows the server's own
        // message text.
        RegisterPacket register = (RegisterPacket) DataCenter.getInstance().getPacket(1001);
        register.result = -1;
        register.message = "session expired, please sign in again";
        controller().onMessage(register);
        Screen.run(100);
        assertTrue(Screen.texts().contains("session expired, please sign in again"));
    }

    @Test
    public void busyServerCountsDownAndAsksAgain() throws Exception {
        toSignIn();
        signIn("dave", "secret");
        waitFor("info_confirm");
        click("info_confirm");
        waitFor("role_create");
        RegisterPacket register = (RegisterPacket) DataCenter.getInstance().getPacket(1001);
        // Reaching the role screen leaves the shared 1001 packet with result 2.
        assertEquals("no role yet", 2, register.result);
        // Result 3 with a countdown of 30 builds the busy text from the countdown: 30 gives
        // "Please wait 30 seconds."
        register.result = 3;
        register.countdown = 30;
        controller().onMessage(register);
        Screen.run(100);
        assertTrue(Screen.texts().contains("The server is busy. Please wait 30 seconds."));

        // Moving the main looper 30 seconds ahead fires the scheduled resend, and 800 ms more lets
        // its reply set result back to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Screen.run(800);
        assertEquals("1001 was sent again and answered", 2, register.result);
    }

    @Test
    public void fourthCountedFailureShowsTheNetworkError() throws Exception {
        // Code -2 is not counted: four of them show no network error.
        for (int i = 0; i < 4; i++) {
            controller().onLoginFailed(-2, "not counted");
        }
        Screen.run(100);
        assertFalse(Screen.texts().contains("Network error. Please check your connection and try again."));
        // Code 10002 is counted. Failures 0 to 2 each show their own message, and the fourth (i =
        // 3) shows the network error instead of "failure 3".
        for (int i = 0; i < 4; i++) {
            controller().onLoginFailed(10002, "failure " + i);
        }
        Screen.run(100);
        assertTrue(Screen.texts().contains("failure 2"));
        assertFalse(Screen.texts().contains("failure 3"));
        assertTrue(Screen.texts().contains("Network error. Please check your connection and try again."));
    }
}
