/*
 * Copies the login server address from string resources into GameConfig, and the installed
 * package's version into AppInfo.
 */
package com.belleria.war2victory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belleria.war2victory.data.GameConfig;

/**
 * 应用启动时的初始化：读取版本信息与服务器设置
 */
public final class AppInitializer {
	public void init(Context context) {
		GameConfig.loginServer = context.getString(StringIds.login_server);
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			AppInfo.versionCode = info.versionCode;
			AppInfo.versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
