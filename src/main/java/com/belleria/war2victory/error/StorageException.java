/*
 * Checked exception carrying only a message, for failed saves.
 */
package com.belleria.war2victory.error;

/**
 * 保存失败
 */
public class StorageException extends Exception {

	public StorageException(String message) {
		super(message);
	}
}
