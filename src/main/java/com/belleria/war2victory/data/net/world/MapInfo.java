/*
 * One targetId field serves both directions. setReportId fills it locally, and a result-1 reply to
 * 14008 overwrites it with the server's id.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 14008: 可定位的目标 (最近的战报) */
public final class MapInfo extends NetMessage {
	private long targetId;

	public MapInfo() {
		this.type = 14008;
	}

	public void setReportId(final long reportId) {
		this.targetId = reportId;
	}

	public boolean hasTarget() {
		// A zero or negative id, including the default 0, means there is no target.
		return this.targetId > 0;
	}

	public long getTargetId() {
		return this.targetId;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.targetId = buffer.readLong();
		}
	}
}
