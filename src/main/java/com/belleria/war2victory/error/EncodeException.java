/*
 * Checked exception carrying only a message, for encoding failures.
 */
package com.belleria.war2victory.error;

/**
 * 编码失败
 */
public class EncodeException extends Exception {

	public EncodeException(String message) {
		super(message);
	}
}
