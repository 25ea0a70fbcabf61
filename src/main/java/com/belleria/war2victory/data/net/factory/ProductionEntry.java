/*
 * Holds one queued unit id with its remaining and total production time.
 */
package com.belleria.war2victory.data.net.factory;

/** 工厂生产队列的一项 */
public final class ProductionEntry {
	public int unitId;
	public long remainingTime;
	public long totalTime;
}
