/*
 * Reads a reinforcement block whose shape depends on mode. Mode 1 brings a count and that many
 * long ids, and any other mode brings a single long id.
 */
package com.belleria.war2victory.data.net.model;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;

/**
 * 武将的增援 (副将): 方式 1 为 count 个副将 officerIds, 其他方式为一个 singleId
 */
public final class ReinforceInfo {
	public int mode;
	public int count;
	public ArrayList<Long> officerIds = new ArrayList<Long>();
	public long singleId;

	public static ReinforceInfo read(final DynamicBuffer buffer) {
		final ReinforceInfo info = new ReinforceInfo();
		info.mode = buffer.readInt();
		// Only mode 1 fills count and officerIds. Otherwise they stay 0 and empty, and singleId
		// holds the value.
		if (info.mode == 1) {
			info.count = buffer.readInt();
			for (int i = 0; i < info.count; i++) {
				info.officerIds.add(buffer.readLong());
			}
		} else {
			info.singleId = buffer.readLong();
		}
		return info;
	}
}
