/*
 * Factory hook that PacketRegistry asks first; returning null leaves the type to the registry's
 * own table.
 */
package com.belleria.war2victory.game.core;

import com.belleria.war2victory.data.net.NetMessage;

/**
 * 数据对象提供者
 */
public interface PacketProvider {
	NetMessage createPacket(int type);
}
