/*
 * Exercises DataCenter against the stub game server: connecting, entering with a new role, batched
 * requests, a push when the same account signs in twice, and failure on a port where nothing
 * listens. connect installs a listener that records each state in states and waits for the first
 * one; request clears messages, sends a batch and returns the first message the listener got.
 * enter keeps the order these requests need: signIn from StubServerTest sets the account's host
 * and port, connect opens the socket, and only then are the packets of types 1001 and 1004 sent.
 */
package com.belleria.war2victory.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belleria.sdk.model.user.Account;
import com.belleria.war2victory.data.net.army.ArmyListPacket;
import com.belleria.war2victory.data.net.city.CityInfoPacket;
import com.belleria.war2victory.data.net.map.MapInfoPacket;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.role.AccountBindPacket;
import com.belleria.war2victory.data.net.role.RegisterPacket;
import com.belleria.war2victory.data.net.view.ViewPacket;
import com.belleria.war2victory.game.core.GameStateListener;

import org.junit.Test;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class DataCenterTest extends StubServerTest {
	/**
	 * The singleton, so its cache and connection persist across the calls within one test.
	 */
	private final DataCenter center = DataCenter.getInstance();
	private final List<String> states = new ArrayList<>();

	private void connect() throws InterruptedException {
		center.setListener(new GameStateListener() {
			@Override public void onConnected() { states.add("connected"); }
			@Override public void onConnectFailed() { states.add("failed"); }
			@Override public void onDisconnected() { states.add("disconnected"); }
		});
		center.connect();
		// Waits for any state; the caller then reads states.get(0) to learn whether it connected
		// or failed.
		await(() -> !states.isEmpty());
	}

	private NetMessage request(int... types) throws InterruptedException {
		messages.clear();
		center.request(false, messages::add, types);
		await(() -> !messages.isEmpty());
		return messages.get(0);
	}

	/** Signs in, connects and enters with a new role, as GameController does. */
	private Account enter(String name) throws InterruptedException {
		Account account = signIn(name);
		connect();
		assertEquals("connected", states.get(0));
		((RegisterPacket) center.getPacket(1001)).setAccount(account);
		// Result 2 on the first request means the account has no role yet, which is asserted
		// before a name is bound.
		assertEquals("no role yet", 2, request(1001).result);
		((AccountBindPacket) center.getPacket(1004)).roleName = name;
		assertEquals(1, request(1004).result);
		return account;
	}

	@Test
	public void cityBatchGivesItsLastPacketOnce() throws Exception {
		enter("Bea");
		// One batch of five types yields one listener message; the other packets are read
		// afterwards from the cache with getData.
		MapInfoPacket map = (MapInfoPacket) request(17011, 6001, 8020, 4006, 3007);
		await(() -> center.getData(3007) != null);
		// Once type 3007 is cached, a message count of one shows that the listener fired once for
		// the whole batch.
		assertEquals(1, messages.size());
		CityInfoPacket city = (CityInfoPacket) center.getData(17011);
		assertEquals("Bea's city", city.city.name);
		assertEquals(city.city.x, map.centerX);
		assertEquals(100, ((ArmyListPacket) center.getData(6001)).armies.get(0).count);

		PlayerData player = (PlayerData) request(10006, 4001, 2001, 2026, 2018, 17001, 17002, 3005, 13001, 13002, 1005, 1017);
		assertEquals("Bea", player.nickName);
		assertEquals(city.city.id, player.homeCity.id);
	}

	@Test
	public void signingInElsewherePushesANotice() throws Exception {
		Account account = enter("Cid");
		List<NetMessage> pushed = new ArrayList<>();
		((ViewPacket) center.getPacket(1003)).setListener(pushed::add);

		// A second socket registers the same account directly through the frame helpers, so the
		// server sees a second sign-in while the first connection is open.
		try (Socket other = new Socket("127.0.0.1", servers.gamePort())) {
			RegisterPacket second = new RegisterPacket();
			second.setAccount(account);
			NetMessage.writeFrame(other.getOutputStream(), second.encode().toByteArray());
			// Reading one reply frame lets the registration complete before the socket closes.
			NetMessage.readFrame(other.getInputStream());
		}
		await(() -> !pushed.isEmpty());
		assertFalse(((ViewPacket) pushed.get(0)).notice.isEmpty());
		// After the notice, the first connection is dropped, and the listener records the drop.
		await(() -> states.contains("disconnected"));
		assertFalse(center.isConnected());
	}

	@Test
	public void dataBeforeRoleFailsAndClosedPortFails() throws Exception {
		signIn("Dee");
		connect();
		// With no role yet, the data request comes back with a non-positive result, but the reply
		// is still cached until clearCache.
		assertTrue(request(1017).result <= 0);
		assertNotNull(center.getData(1017));
		center.clearCache();
		assertNull(center.getData(1017));

		states.clear();
		// closedPort gives a port that was free a moment ago, so the connect attempt is refused
		// and the listener reports a failure.
		AccountData.port = closedPort();
		connect();
		assertEquals("failed", states.get(0));
		assertFalse(center.isConnected());
	}
}
