/*
 * Decodes reply 16001 into TaskItem objects. Any result above 0 carries a body, while 0 or a
 * negative result leaves timedCount and tasks untouched.
 */
package com.belleria.war2victory.data.net.task;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/**
 * 16001: 限时任务: int timedCount (tasks counting down), int count, then each task: long id, int
 * type, int amount, int state, long remainingTime, long duration (ms), int points.
 */
public final class TaskData extends NetMessage {
	public final ArrayList<TaskItem> tasks = new ArrayList<TaskItem>();
	public int timedCount;

	public TaskData() {
		this.type = 16001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		// timedCount comes before the list count; reading them in the other order would shift
		// every later field.
		this.timedCount = buffer.readInt();
		this.tasks.clear();
		// Each record is read in wire order: id, type, amount, state, remainingTime, duration,
		// points. A count of 0 gives an empty list.
		for (int i = buffer.readInt(); i > 0; i--) {
			final TaskItem task = new TaskItem();
			task.id = buffer.readLong();
			task.type = buffer.readInt();
			task.amount = buffer.readInt();
			task.state = buffer.readInt();
			task.remainingTime = buffer.readLong();
			task.duration = buffer.readLong();
			task.points = buffer.readInt();
			this.tasks.add(task);
		}
	}
}
