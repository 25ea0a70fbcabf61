// Stand-in for the platform SDK's start-up: records the app; no remote platform is contacted.
package com.belleria.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belleria.sdk.error.GameServerException;

/** 平台SDK初始化 */
public final class PlatformSdk {
	/** 已初始化的应用 */
	private static Context context;

	public static void init(Activity activity, String region, String channel, String language, String appId, String appSecret) throws GameServerException {
		if (activity == null || TextUtils.isEmpty(region) || TextUtils.isEmpty(channel) || TextUtils.isEmpty(language)
			|| TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
			throw new GameServerException("missing argument");
		}
		context = activity.getApplicationContext();
	}

	/** 初始化时记下的应用, 未初始化为null */
	public static Context getContext() {
		return context;
	}
}
