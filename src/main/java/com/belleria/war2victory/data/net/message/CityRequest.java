/*
 * Sends one city id under type 11024; no reply body is parsed here.
 */
package com.belleria.war2victory.data.net.message;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 11024: 卸下武将插槽上的全部物品 */
public final class CityRequest extends NetMessage {
	public long cityId;

	public CityRequest() {
		this.type = 11024;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// The id is the whole payload after what the base encode writes.
		buffer.writeLong(this.cityId);
		return buffer;
	}
}
