/*
 * Sends nothing beyond the base message, and the answer is its result alone, where 1 means yes.
 */
package com.belleria.war2victory.data.net.officer;

import com.belleria.war2victory.data.net.NetMessage;

/** 11039: 能否任命副将 (result 1 可以) */
public final class ReinforceQuery extends NetMessage {
	public ReinforceQuery() {
		this.type = 11039;
	}
}
