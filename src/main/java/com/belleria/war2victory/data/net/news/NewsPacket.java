/*
 * Reads the single news text on a positive result. Otherwise content keeps its last value, which
 * is null before any success.
 */
package com.belleria.war2victory.data.net.news;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 13001: 最新一条新闻, 无则为空 */
public final class NewsPacket extends NetMessage {
	public String content;

	public NewsPacket() {
		this.type = 13001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.content = buffer.readString("UTF-8");
		}
	}
}
