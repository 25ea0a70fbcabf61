/*
 * A plain mutable record holding a JSON string, an enabled flag and an id.
 */
package com.tendcloud.tenddata.lifecycle;

final class EventRecord {

	public String json;
	public boolean enabled;
	public int id;

	public EventRecord(String json) {
		this.json = json;
	}

	public EventRecord() {
	}
}
