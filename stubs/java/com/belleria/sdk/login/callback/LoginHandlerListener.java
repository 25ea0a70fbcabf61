package com.belleria.sdk.login.callback;

/** SKELETON */
public interface LoginHandlerListener {
	void setLoginHandler(LoginHandler handler);
}
