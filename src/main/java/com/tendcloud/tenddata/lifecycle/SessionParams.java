package com.tendcloud.tenddata.lifecycle;

final class SessionParams {

	public String name;
	public boolean enabled;
	public int priority;

	public SessionParams(String name) {
		this.name = name;
	}

	public SessionParams() {
	}
}
