package com.belleria.sdk.login.callback;

import android.app.Activity;

import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.core.SdkManager;

/** SKELETON */
public class LoginHandler {
	private final LoginCallback listener;
	private final Activity activity;

	public LoginHandler(LoginCallback listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	public void login(String email, String password) {
		SdkManager.login(listener, activity, email, password);
	}
}
