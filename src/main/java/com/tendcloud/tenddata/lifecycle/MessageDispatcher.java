/*
 * Holds the one MainHandler, created on class load on SdkCore.handlerThread's looper, so that
 * thread must already be running when this class is first used.
 */
package com.tendcloud.tenddata.lifecycle;

import android.os.Handler;

import com.tendcloud.tenddata.SdkCore;

public final class MessageDispatcher {

	private static Handler handler;

	static {
		handler = new MainHandler(SdkCore.handlerThread.getLooper());
	}

	public static final Handler getHandler() {
		return handler;
	}

}
