/*
 * Reads two ints for reply 2027 only when the result is 1; otherwise both counts keep their
 * earlier values.
 */
package com.belleria.war2victory.data.net.summary;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2027: 汇总的两个统计: 在外的行军数, 地图上的部队数 */
public final class SummaryStatsData extends NetMessage {
	public int marchCount;
	public int troopCount;

	public SummaryStatsData() {
		this.type = 2027;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			// The order matters: marches come before troops in the reply.
			this.marchCount = buffer.readInt();
			this.troopCount = buffer.readInt();
		}
	}
}
