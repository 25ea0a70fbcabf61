// Stand-in for the sign-in SDK: receives the login handle that a login screen submits through.
package com.belleria.sdk.login.callback;

/** 接收登录句柄 */
public interface LoginHandlerListener {
	void setLoginHandler(LoginHandler handler);
}
