package com.belleria.sdk.platform;

import android.app.Activity;

import com.belleria.sdk.error.GameServerException;

/** SKELETON: the net helper replaces this. */
public final class PlatformSdk {
	public static void init(Activity activity, String region, String channel, String language, String appId, String appSecret) throws GameServerException { }
}
