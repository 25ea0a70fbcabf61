package com.belleria.sdk.core;

import android.app.Activity;

import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.api.callback.SdkCallback;

/** SKELETON: the net helper replaces this. */
public final class SdkManager {
	public static void login(LoginCallback callback, Activity activity, String name, String password) { }
	public static void logout(SdkCallback callback) { }
}
