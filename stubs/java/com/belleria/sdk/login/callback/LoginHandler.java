// Stand-in for the sign-in SDK's e-mail login handle: signs in through SdkManager.login.
package com.belleria.sdk.login.callback;

import android.app.Activity;

import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.core.SdkManager;

/** 邮箱登录 */
public class LoginHandler {
	private final LoginCallback listener;
	private final Activity activity;

	public LoginHandler(LoginCallback listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	/** 登录, 结果报给listener */
	public void login(String email, String password) {
		SdkManager.login(this.listener, this.activity, email, password);
	}
}
