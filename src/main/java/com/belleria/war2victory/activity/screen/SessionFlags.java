/*
 * Holds one static boolean that setFlag overwrites.
 */
package com.belleria.war2victory.activity.screen;

/**
 * 会话标志
 */
public final class SessionFlags {
	private static boolean flag;

	public static void setFlag(boolean value) {
		flag = value;
	}
}
