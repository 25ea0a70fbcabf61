/*
 * Tracks the pending task number, which is -1 when there is none.
 */
package com.belleria.war2victory.game.server.flow;

/** 跟踪中的任务: 没有时为-1 */
public final class TaskTracker {
	/**
	 * Starts at -1, and only a getter is provided here.
	 */
	private static int pending = -1;

	public static int getPending() {
		return pending;
	}
}
