/*
 * Both prepare and start are empty, so calling them in any order does nothing.
 */
package com.belleria.war2victory.service;

import android.content.Context;

/**
 * 后台服务的启动管理。本版本启动时没有要运行的后台服务。
 */
public final class ServiceManager {
	public static void prepare() {
	}

	public static void start(Context context) {
	}
}
