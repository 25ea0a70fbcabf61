/*
 * Decodes message 5034 into a list of long target ids. On result 1 the list is replaced; otherwise
 * it is kept. prepare clears the list so that stale targets do not survive a failed reply.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 5034: 可收集的目标 (id) */
public final class CollectRequest extends NetMessage {
	public final ArrayList<Long> targets = new ArrayList<Long>();

	public CollectRequest() {
		this.type = 5034;
	}

	/** 准备请求: 清掉上次的目标 */
	public void prepare() {
		// prepare only delegates to clear; both empty targets.
		clear();
	}

	public void clear() {
		this.targets.clear();
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.targets.clear();
			for (int i = buffer.readInt(); i > 0; i--) {
				this.targets.add(buffer.readLong());
			}
		}
	}
}
