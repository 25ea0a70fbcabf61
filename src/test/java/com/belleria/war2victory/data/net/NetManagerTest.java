/*
 * Checks the login-server path of NetManager. After signIn, a two-type batch yields one message
 * whose address points at the game server. With the login server on a closed port, the listener
 * still gets a failed message of type 1.
 */
package com.belleria.war2victory.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.net.login.AccountLoginPacket;

import org.junit.Test;

public class NetManagerTest extends StubServerTest {
	@Test
	public void accountLoginPointsAtTheGameServer() throws Exception {
		signIn("ann@example.com");
		// batch {5, 1}: the listener sees the last type only
		AccountLoginPacket reply = (AccountLoginPacket) login(5, 1);
		assertEquals(1, messages.size());
		assertEquals("127.0.0.1:" + servers.gamePort(), reply.serverAddress);
		assertEquals("subscribed in signIn, so a known account now", 1, reply.result);
		assertFalse(reply.token.isEmpty());
	}

	@Test
	public void loginServerDownGivesFailure() throws Exception {
		// This overrides the address that startServers set, so the request goes to a port where
		// nothing listens.
		GameConfig.loginServer = "127.0.0.1:" + closedPort();
		NetMessage reply = login(2, 1);
		// Type 1 is the last type of the batch, the one the listener sees.
		assertEquals(1, reply.type);
		assertFalse(reply.success);
		assertTrue(reply.result <= 0);
	}
}
