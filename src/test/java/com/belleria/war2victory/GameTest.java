/*
 * Base for the screen-level tests. Before each test it clears the sign-in flags, starts stub
 * servers on free ports, builds and resumes GameActivityBelleria, then points the login server
 * setting and NetworkClient at those ports. The helpers drive the UI by view id name through
 * Screen and advance time with Screen.run, so each step gives the looper and the network a chance
 * to answer. enterGame chains toSignIn, signIn and role creation, and tests that need the main
 * screen call it first.
 */
package com.belleria.war2victory;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belleria.net.NetworkClient;
import com.belleria.stub.server.StubServers;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.model.command.CommandExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** Starts the stand-in servers and the game, and works its screens as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
    protected StubServers servers;
    protected GameActivityBelleria activity;

    @Before
    public void start() throws Exception {
        AccountData.loggedIn = false; // a new process starts signed out
        AccountData.sdkLogin = false;
        servers = StubServers.start(0);
        // The addresses are written after setup, so they are the ones in force once the activity
        // has started.
        activity = Robolectric.buildActivity(GameActivityBelleria.class).setup().get();
        GameConfig.loginServer = "127.0.0.1:" + servers.loginPort();
        NetworkClient.getInstance().setBaseUrl("http://127.0.0.1:" + servers.paymentPort());
    }

    @After
    public void stop() throws Exception {
        // The DataCenter singleton is reset before the servers close, so its state does not carry
        // into the next test.
        DataCenter.getInstance().reset();
        servers.stop();
    }

    protected void type(String id, String text) throws Exception {
        ((EditText) Screen.find(activity, id)).setText(text);
    }

    protected void click(String id) throws Exception {
        Screen.find(activity, id).performClick();
        // Each click gets 800 ms of game time so that the handler's posted work and any server
        // reply land before the next step.
        Screen.run(800);
    }

    /** Runs the game until a view with that id shows, for 10 s at most. */
    protected void waitFor(String id) throws Exception {
        // 100 rounds of 100 ms give the 10 s limit; the loop ends early once the id shows, and the
        // assert names the id that never appeared.
        for (int i = 0; i < 100 && !Screen.clickable(activity).contains(id); i++) {
            Screen.run(100);
        }
        assertTrue("shown: " + id, Screen.clickable(activity).contains(id));
    }

    /** The player's attack (command 93) on Warden's city, a march that intel, troops and the map show. */
    protected void attackWarden() throws Exception {
        CommandData attack = new CommandData();
        attack.commandType = 93;
        attack.targetId = 1; // Warden
        new CommandExecutor(attack, false).execute();
        Screen.run(500);
    }

    /** Past the splash to the sign-in screen. */
    protected void toSignIn() throws Exception {
        // 3 s of game time gets past the splash before the wait for the sign-in button starts.
        Screen.run(3000);
        waitFor("login_submit");
    }

    protected void signIn(String name, String password) throws Exception {
        type("login_name", name);
        type("login_password", password);
        click("login_submit");
    }

    /** The way in of a new player: past the splash, signed in, a role made, on the main screen. */
    protected void enterGame(String name) throws Exception {
        toSignIn();
        signIn(name, "secret");
        waitFor("info_confirm");
        click("info_confirm");
        type("role_name", name);
        click("role_create");
        // The appearance of main_button1 marks the main screen as reached.
        waitFor("main_button1");
    }
}
