/*
 * Replaces the news list from a positive 13002 reply; a result of 0 or less leaves the old list in
 * place.
 */
package com.belleria.war2victory.data.net.news;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 13002: 所有新闻, 旧的在前 */
public final class NewsListPacket extends NetMessage {
	public final ArrayList<String> news = new ArrayList<String>();

	public NewsListPacket() {
		this.type = 13002;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.news.clear();
		// The loop counts down from the leading count, so 3 reads three strings in stream order,
		// and 0 or a negative count reads none.
		for (int i = buffer.readInt(); i > 0; i--) {
			this.news.add(buffer.readString("UTF-8"));
		}
	}
}
