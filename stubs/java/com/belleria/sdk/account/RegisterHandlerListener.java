// Stand-in for the sign-in SDK: receives the handle that a register screen submits through.
package com.belleria.sdk.account;

/** 接收注册句柄 */
public interface RegisterHandlerListener {
	void setRegisterHandler(RegisterHandler handler);
}
