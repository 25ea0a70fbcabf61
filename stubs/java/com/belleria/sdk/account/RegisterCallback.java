// Stand-in for the sign-in SDK: the result of a register request.
package com.belleria.sdk.account;

import com.belleria.sdk.model.user.Account;

/** 注册结果 */
public interface RegisterCallback {
	void onRegisterSuccess(Account account);

	void onRegisterFailed(int code, String message);
}
