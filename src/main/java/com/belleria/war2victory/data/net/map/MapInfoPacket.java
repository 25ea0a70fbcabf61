package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 3007: 地图大小和中心 (当前城市) */
public final class MapInfoPacket extends NetMessage {
	public int width;
	public int height;
	public int centerX;
	public int centerY;

	public MapInfoPacket() {
		this.type = 3007;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.width = buffer.readInt();
			this.height = buffer.readInt();
			this.centerX = buffer.readInt();
			this.centerY = buffer.readInt();
		}
	}
}
