package com.belleria.sdk.model.user;

/** SKELETON: the net helper replaces this. */
public final class Account {
	public String getBelleriaId() { return null; }
	public String getEmail() { return null; }
	public boolean isTempId() { return false; }
}
