/*
 * Logs the text at error level, tagged with the string resource titleId resolved through the
 * running GameActivity.
 */
package com.belleria.war2victory.debug;

import android.util.Log;

import com.belleria.war2victory.activity.GameActivity;

/** 报告程序的意外状态 (写入日志) */
public final class ErrorReporter {

	public static void report(final int titleId, final String text) {
		Log.e(GameActivity.instance.getString(titleId), text);
	}
}
