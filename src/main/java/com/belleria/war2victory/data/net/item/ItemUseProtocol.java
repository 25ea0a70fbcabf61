package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 9001: 道具的使用结果, 在 9004 之后请求; 回应只有结果 */
public final class ItemUseProtocol extends NetMessage {

	public ItemUseProtocol() {
		this.type = 9001;
	}
}
