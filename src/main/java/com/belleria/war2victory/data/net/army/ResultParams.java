/*
 * Holds an interception order and writes officer id, unit list, card id and march id in that
 * order. It reuses DeployParams.writeUnits, so the unit layout matches 19003.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;

/** 19012 拦截行军的参数 */
public final class ResultParams {
	public long officerId;
	public byte unitCount;
	public byte[] unitTypes;
	public int[] unitAmounts;
	public int cardId;
	public long marchId;

	void write(final DynamicBuffer buffer) {
		buffer.writeLong(this.officerId);
		DeployParams.writeUnits(buffer, this.unitCount, this.unitTypes, this.unitAmounts);
		buffer.writeInt(this.cardId);
		buffer.writeLong(this.marchId);
	}
}
