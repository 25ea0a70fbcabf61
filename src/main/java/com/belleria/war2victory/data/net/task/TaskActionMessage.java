/*
 * Start-task request 16008. setRequest stores the id and the confirm byte, encode writes them as a
 * long and then a byte, and decode reads a prompt only for result 2.
 */
package com.belleria.war2victory.data.net.task;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 16008: 开始限时任务 (long id, byte confirmed: 0 先问, 1 确定). Result 2: String prompt, 须确定 */
public final class TaskActionMessage extends NetMessage {
	public String prompt;
	private long taskId;
	private byte confirmed;

	public TaskActionMessage() {
		this.type = 16008;
	}

	/**
	 * The fields persist between sends, so a confirming resend can reuse this instance with
	 * confirmed set to 1.
	 */
	public void setRequest(final long taskId, final byte confirmed) {
		this.taskId = taskId;
		this.confirmed = confirmed;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.taskId);
		buffer.writeByte(this.confirmed);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Other results read nothing, and prompt keeps its previous text.
		if (this.result == 2) {
			this.prompt = buffer.readString("UTF-8");
		}
	}
}
