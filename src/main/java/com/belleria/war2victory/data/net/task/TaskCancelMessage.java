/*
 * Cancel request 16002. setTask stores the id and encode appends it as one long; decode is
 * inherited because the reply carries only a result.
 */
package com.belleria.war2victory.data.net.task;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 16002: 取消限时任务 (long id); 回应只有结果 */
public final class TaskCancelMessage extends NetMessage {
	private long taskId;

	public TaskCancelMessage() {
		this.type = 16002;
	}

	/**
	 * The id persists until it is replaced, so if this call is skipped the earlier id is sent
	 * again.
	 */
	public void setTask(final long taskId) {
		this.taskId = taskId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.taskId);
		return buffer;
	}
}
