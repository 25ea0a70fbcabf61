package com.belleria.war2victory.data.net.city;

import com.belleria.war2victory.data.net.NetMessage;

/** SKELETON */
public final class CitySwitchPacket extends NetMessage {
	public long cityId;
}
