package com.belleria.war2victory.service;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 后台服务的启动管理：prepare 清空待启动的服务，start 启动它们
 */
public final class ServiceManager {
	private static final ArrayList<Intent> pending = new ArrayList<Intent>();

	public static void prepare() {
		pending.clear();
	}

	public static void add(Intent service) {
		pending.add(service);
	}

	public static void start(Context context) {
		for (Intent service : pending) {
			context.startService(service);
		}
		pending.clear();
	}
}
