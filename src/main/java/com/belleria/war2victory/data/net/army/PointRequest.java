/*
 * One class covers both checks: it sends the point's x, y and id, and on any result other than 1
 * it reads the server's reason.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.model.MapPoint;

/**
 * 对地图上一点的检查, 失败时回应原因: 19010 能否占领, 20006 能否行军到那里
 */
public final class PointRequest extends NetMessage {
	public int pointX;
	public int pointY;
	public long pointId;

	public PointRequest(final int type) {
		this.type = type;
	}

	/**
	 * Copies the three values at call time, so later changes to the MapPoint are not sent.
	 */
	public void setPoint(final MapPoint point) {
		this.pointX = point.x;
		this.pointY = point.y;
		this.pointId = point.id;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.pointX);
		buffer.writeInt(this.pointY);
		buffer.writeLong(this.pointId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
