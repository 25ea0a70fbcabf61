/*
 * Carries only its type on the wire; this class neither encodes nor decodes count and troops.
 */
package com.belleria.war2victory.data.net.army;

import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 3008: 编组军队: count 支部队 troops (兵种, 数量) */
public final class ArmyManageMessage extends NetMessage {
	public int count;
	public final ArrayList troops = new ArrayList();

	public ArmyManageMessage() {
		this.type = 3008;
	}

}
