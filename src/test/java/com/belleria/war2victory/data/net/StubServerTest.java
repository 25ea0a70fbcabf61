/*
 * Base for tests that talk to the stub servers without the game's screens. startServers binds the
 * servers on free ports and points GameConfig.loginServer at the login server; stopServers resets
 * the DataCenter singleton before closing them. await drives the main looper, where network
 * callbacks land, and login and signIn build on it. signIn leaves AccountData holding the user
 * name, the session and the game server address that a later connect uses.
 */
package com.belleria.war2victory.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.core.SdkManager;
import com.belleria.sdk.model.user.Account;
import com.belleria.stub.server.StubServers;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.net.login.AccountLoginPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Base of the tests that talk to the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class StubServerTest {
	protected StubServers servers;
	/** What the listeners received, in order. */
	protected final List<NetMessage> messages = new ArrayList<>();

	@Before
	public void startServers() throws Exception {
		servers = StubServers.start(0);
		GameConfig.loginServer = "127.0.0.1:" + servers.loginPort();
	}

	@After
	public void stopServers() throws Exception {
		DataCenter.getInstance().reset();
		servers.stop();
	}

	/** Runs the main looper until done, or fails after 5 s. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms; the check after the loop turns a timeout into an assertion failure
		// rather than a silent pass.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** A port where nothing listens. */
	protected static int closedPort() throws Exception {
		// The socket closes when the block ends, leaving a port with no listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Sends one login-server batch and returns what its listener got. */
	protected NetMessage login(int... types) throws InterruptedException {
		messages.clear();
		NetManager.getInstance().request(false, messages::add, types);
		await(() -> !messages.isEmpty());
		return messages.get(0);
	}

	/** Signs name in through the SDK and the login server, as GameController does. */
	protected Account signIn(String name) throws InterruptedException {
		AtomicReference<Account> account = new AtomicReference<>();
		// The SDK login takes an activity; one built by Robolectric without being started is
		// passed.
		SdkManager.login(new LoginCallback() {
			@Override public void onLoginSuccess(Account a) { account.set(a); }
			// A failed login leaves account null, so the await below times out.
			@Override public void onLoginFailed(int code, String message) { }
		}, Robolectric.buildActivity(Activity.class).get(), name, "secret");
		await(() -> account.get() != null);
		AccountData.userName = account.get().getBelleriaId();

		AccountLoginPacket reply = (AccountLoginPacket) login(1);
		AccountData.sessionId = reply.sessionId;
		// serverAddress is host:port; a value without a colon makes address[1] throw.
		String[] address = reply.serverAddress.split(":");
		AccountData.host = address[0];
		AccountData.port = Integer.parseInt(address[1]);
		// Result 2 marks an account the login server does not know yet; type 6 subscribes it, and
		// after that the same sign-in gets 1, which NetManagerTest relies on.
		if (reply.result == 2) {
			assertEquals("subscribed", 1, login(6).result);
		}
		return account.get();
	}
}
