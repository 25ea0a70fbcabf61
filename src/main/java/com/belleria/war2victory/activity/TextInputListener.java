/*
 * One-method callback, so callers can pass a lambda that receives the confirmed text.
 */
package com.belleria.war2victory.activity;

/**
 * 输入框确定后得到输入的文字。
 */
public interface TextInputListener {
	void onTextInput(String text);
}
