// Stand-in for the sign-in SDK's register handle: creates a local account in the app's
// SharedPreferences (see SdkManager); an existing name is refused.
package com.belleria.sdk.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belleria.sdk.core.SdkManager;
import com.belleria.sdk.model.user.Account;
import com.belleria.sdk.platform.PlatformSdk;

/** 注册句柄 */
public class RegisterHandler {
	private final RegisterCallback callback;

	RegisterHandler(RegisterCallback callback) {
		this.callback = callback;
	}

	/** 注册, 结果在主线程报给callback */
	public void register(String email, String password) {
		final Context context = PlatformSdk.getContext();
		if (TextUtils.isEmpty(email)) {
			post(() -> this.callback.onRegisterFailed(SdkManager.NAME_EMPTY, "name is empty"));
			return;
		}
		if (context == null) {
			post(() -> this.callback.onRegisterFailed(10007, "sdk not initialised"));
			return;
		}
		final Account account = SdkManager.register(context, email, password);
		if (account == null) {
			post(() -> this.callback.onRegisterFailed(SdkManager.NAME_TAKEN, "name already registered"));
		} else {
			post(() -> this.callback.onRegisterSuccess(account));
		}
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
