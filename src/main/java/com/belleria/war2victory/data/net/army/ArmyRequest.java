/*
 * Shared request for the army subclasses: they fill id and value through their own setters, and
 * encode always sends both.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 按一个id与几个整数的军队请求, 失败时回应原因: 11020 城的部队 (城id), 11021 取消调动 (城id),
 * 11036 开始调动 (城id, 目标城), 11018 接受调动 (军队id, 确认), 5007 解散 (目标id)
 */
public class ArmyRequest extends NetMessage {
	/**
	 * Package-private, so only same-package classes set them; when left unset, both are sent as
	 * zero.
	 */
	long id;
	int value;

	ArmyRequest(final int type) {
		this.type = type;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.id);
		buffer.writeInt(this.value);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Success bodies are not read here; subclasses read them before delegating.
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
