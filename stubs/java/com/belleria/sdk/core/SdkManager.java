// Stand-in for the platform sign-in SDK: signs in local accounts kept in the app's
// SharedPreferences file "sdk_accounts" (name -> password), and the account held signed in, which an empty
// name signs in again, in "sdk_session" until logout; no remote account service.
package com.belleria.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.api.callback.SdkCallback;
import com.belleria.sdk.model.user.Account;
import com.belleria.sdk.platform.PlatformSdk;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** SDK登录管理 */
public final class SdkManager {
	/** 名字为空 */
	public static final int NAME_EMPTY = 10002;
	/** 密码错误 */
	public static final int WRONG_PASSWORD = 10003;
	/** 名字已注册 */
	public static final int NAME_TAKEN = 10006;

	/** 当前登录会话 */
	private static String session;

	/** 登录: 新名字以该密码建立账户; 名字为空则登录设备上仍登录着的账户; 回调在主线程 */
	public static void login(final LoginCallback callback, Activity activity, String name, String password) {
		final SharedPreferences accounts = accounts(activity);
		final String pwd = password == null ? "" : password;

		if (TextUtils.isEmpty(name)) {
			final String held = held(activity).getString("name", null);
			if (held == null) {
				post(() -> callback.onLoginFailed(NAME_EMPTY, "name is empty"));
			} else {
				session = UUID.randomUUID().toString();
				post(() -> callback.onLoginSuccess(account(held)));
			}
			return;
		}
		final String known = accounts.getString(name, null);
		if (known == null) {
			accounts.edit().putString(name, pwd).commit();
		} else if (!known.equals(pwd)) {
			post(() -> callback.onLoginFailed(WRONG_PASSWORD, "wrong password"));
			return;
		}
		held(activity).edit().putString("name", name).commit();
		session = UUID.randomUUID().toString();
		final Account account = account(name);
		post(() -> callback.onLoginSuccess(account));
	}

	/** 登出: 设备上不再留登录着的账户 */
	public static void logout(final SdkCallback callback) {
		held(PlatformSdk.getContext()).edit().remove("name").commit();
		session = null;
		post(callback::onComplete);
	}

	/** 当前登录会话, 未登录为null */
	public static String getSession() {
		return session;
	}

	/** 注册新账户: 名字已存在返回null */
	public static Account register(Context context, String name, String password) {
		final SharedPreferences accounts = accounts(context);
		if (accounts.contains(name)) {
			return null;
		}
		accounts.edit().putString(name, password == null ? "" : password).commit();
		return account(name);
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	private static SharedPreferences accounts(Context context) {
		return context.getSharedPreferences("sdk_accounts", Context.MODE_PRIVATE);
	}

	/** 登录着的账户名 "name" */
	private static SharedPreferences held(Context context) {
		return context.getSharedPreferences("sdk_session", Context.MODE_PRIVATE);
	}

	/** 同一名字总得同一id */
	private static Account account(String name) {
		final String id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
		final boolean isEmail = name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
		return new Account(id, isEmail ? name : null, !isEmail);
	}
}
