/*
 * Receives a finished NetMessage; NetManager calls it on the main thread.
 */
package com.belleria.war2victory.data.net;

public interface MessageListener {
	void onMessage(NetMessage message);
}
