/*
 * Plain holder for a running research's level and its remaining and total times.
 */
package com.belleria.war2victory.data.net.tech;

/** 进行中的研究 */
public final class ResearchTask {
	public int level;
	public long remainingTime;
	public long totalTime;
}
