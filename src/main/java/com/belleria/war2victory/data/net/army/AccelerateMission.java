/*
 * One mission an item sped up, as decoded from a 10003 reply.
 */
package com.belleria.war2victory.data.net.army;

/** 物品加速的任务: 剩余与总时间 (秒), stopped 1 为已停 */
public final class AccelerateMission {
	public long id;
	public String name;
	public long leftTime;
	public long totalTime;
	public int stopped;
}
