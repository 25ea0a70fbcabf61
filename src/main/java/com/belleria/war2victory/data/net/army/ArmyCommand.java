/*
 * One instance per command type serializes an army id, a counted list of longs and a text, and
 * reads back the server's reply text into message.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 城池军队面板的命令, 一个类型一个实例: 军队id, 几个整数与一段文字; 回应一段文字 (message).
 * 11050 分配点数 (速度, 生命, 射程), 11051 补充, 11052 交易请求 (所有者, 类型; 军队名),
 * 11053 战报, 11054 出兵 (目标城), 11055 武将位的数量 (位, 数量)
 */
public final class ArmyCommand extends NetMessage {
	private long armyId;
	/**
	 * These defaults let encode run before set, writing a zero count and the empty text.
	 */
	private long[] values = new long[0];
	private String text = "";

	public ArmyCommand(final int type) {
		this.type = type;
	}

	public void set(final long armyId, final String text, final long... values) {
		this.armyId = armyId;
		this.text = text;
		// The varargs array is stored, not copied, so changing it before encode changes what is
		// sent.
		this.values = values;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.armyId);
		buffer.writeInt(this.values.length);
		for (final long value : this.values) {
			buffer.writeLong(value);
		}
		buffer.writeString(this.text);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		this.message = buffer.readString("UTF-8");
	}
}
