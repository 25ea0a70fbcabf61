package com.belleria.war2victory.data.net;

/** SKELETON: the net helper replaces this. */
public final class NetManager {
	private static final NetManager instance = new NetManager();

	public static NetManager getInstance() { return instance; }
	public void request(final boolean showLoading, final MessageListener listener, final int[] types) { }
}
