/*
 * Returns one shared packet object per message type, created on first request and cached in a
 * static map shared by every factory. Only type 7 is built; other types return null and are never
 * cached.
 */
package com.belleria.war2victory.packet;

import android.util.SparseArray;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.core.PacketProvider;

/**
 * 数据对象工厂
 */
public final class PacketFactory implements PacketProvider {
	/** 数据对象实例对象集合 */
	protected static final SparseArray<NetMessage> sPackets = new SparseArray<NetMessage>(32);

	@Override
	public final NetMessage createPacket(final int type) {
		NetMessage packet = sPackets.get(type);

		// 创建对象
		if (packet == null) {
			switch (type) {
			case 7:
				packet = new ItemListPacket();
				break;

			default:
				break;
			}

			if (packet != null) {
				// 存储对象
				sPackets.put(type, packet);
			}
		}
		
		return packet;
	}
}
