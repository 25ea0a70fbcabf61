/*
 * Sends only its type and reads no reply body.
 */
package com.belleria.war2victory.data.net.army;

import com.belleria.war2victory.data.net.NetMessage;

/** 3012: 攻城的地图 (回应后打开攻城对话框的地图页) */
public final class SiegeMapMessage extends NetMessage {
	public SiegeMapMessage() {
		this.type = 3012;
	}
}
