/*
 * On result 1 only, decodes the current city's production figures in a fixed order. The order is:
 * id, unit id, base price, two rates, a divisor, two limits, and the current and maximum counts.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 3011: 当前城市造兵的价格与数量 */
public final class ProduceStats extends NetMessage {
	public long id;
	public int unitId;
	public int basePrice;
	public int firstRate;
	public int secondRate;
	public int rateDivisor;
	public int firstLimit;
	public int secondLimit;
	public int currentCount;
	public int maxCount;

	public ProduceStats() {
		this.type = 3011;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Any other result returns early, and every field keeps its last value.
		if (this.result != 1) {
			return;
		}
		this.id = buffer.readLong();
		this.unitId = buffer.readInt();
		this.basePrice = buffer.readInt();
		this.firstRate = buffer.readInt();
		this.secondRate = buffer.readInt();
		this.rateDivisor = buffer.readInt();
		this.firstLimit = buffer.readInt();
		this.secondLimit = buffer.readInt();
		this.currentCount = buffer.readInt();
		this.maxCount = buffer.readInt();
	}
}
