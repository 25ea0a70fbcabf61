package com.belleria.war2victory.data.net;

import com.belleria.war2victory.game.core.GameStateListener;

/** SKELETON: the net helper replaces this. */
public final class DataCenter {
	private static final DataCenter instance = new DataCenter();

	public static DataCenter getInstance() { return instance; }
	public void setListener(final GameStateListener listener) { }
	public void connect() { }
	public void close() { }
	public boolean isConnected() { return false; }
	public void clearCache() { }
	public void reset() { }
	public NetMessage getPacket(final int type) { return null; }
	public Object getData(final int type) { return null; }
	public void request(final boolean showLoading, final MessageListener listener, final int[] types) { }
}
