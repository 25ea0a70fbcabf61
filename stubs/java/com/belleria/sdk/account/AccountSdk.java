// Stand-in for the sign-in SDK's account API: registers local accounts (see RegisterHandler).
package com.belleria.sdk.account;

/** 账户接口 */
public final class AccountSdk {
	/** 开始注册: listener 得到提交用的句柄, callback 收到结果 */
	public static void register(RegisterHandlerListener listener, RegisterCallback callback) {
		listener.setRegisterHandler(new RegisterHandler(callback));
	}

	/**
	 * 找回密码. The stand-in has no mail service, so this does nothing and reports nothing.
	 */
	public static void retrievePassword() {
	}
}
