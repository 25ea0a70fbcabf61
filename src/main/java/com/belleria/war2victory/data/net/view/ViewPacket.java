package com.belleria.war2victory.data.net.view;

import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

/** SKELETON */
public final class ViewPacket extends NetMessage {
	public String notice;

	public void setListener(final MessageListener listener) { }
}
