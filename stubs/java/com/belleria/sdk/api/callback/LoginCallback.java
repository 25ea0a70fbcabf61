// Stand-in for the platform sign-in SDK: LoginCallback.
package com.belleria.sdk.api.callback;

import com.belleria.sdk.model.user.Account;

public interface LoginCallback {
	void onLoginSuccess(Account account);

	void onLoginFailed(int code, String message);
}
