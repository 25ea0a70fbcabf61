/*
 * Sends a city id. On result 1 it decodes two records back to back: first the officer-package
 * ArmyInfo with its detail, then the army-package ArmyInfo.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

/** 11002: 一个武将 (城池) 的详情 */
public final class CityDetailRequest extends NetMessage {
	private long cityId;
	public ArmyInfo city;
	/** 城的军队 */
	public com.belleria.war2victory.data.net.army.ArmyInfo army;

	public CityDetailRequest() {
		this.type = 11002;
	}

	public void setCityId(final long cityId) {
		this.cityId = cityId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.cityId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Any result but 1 returns before reading, leaving city and army as they were.
		if (this.result != 1) {
			return;
		}
		// The buffer is read in sequence, so readDetail must consume its fields right after read
		// and before the army record begins.
		this.city = ArmyInfo.read(buffer);
		this.city.readDetail(buffer);
		this.army = com.belleria.war2victory.data.net.army.ArmyInfo.read(buffer);
	}
}
