/*
 * Plain holder filled by TaskData.decode, one per task in reply 16001.
 */
package com.belleria.war2victory.data.net.task;

/** 16001 的一个限时任务; state 0 未开始, 1 已开始, 2 进行中 */
public final class TaskItem {
	public long id;
	/** ItemTables 中的序号 */
	public int type;
	public int amount;
	public int state;
	public long remainingTime;
	public long duration;
	public int points;
}
