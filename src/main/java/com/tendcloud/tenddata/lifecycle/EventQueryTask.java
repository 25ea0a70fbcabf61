package com.tendcloud.tenddata.lifecycle;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

final class EventQueryTask extends DbTask {
	private List events;
	
	/**
	 * Appends up to limit rows to events, lowest _id first. Column 0 is _id and column 1 is
	 * event_data.
	 */
	private void queryEvents(String tableName, int limit) {
		Cursor eventCursor = null;
		try {
			eventCursor = database.query(tableName, null, null, null, null, null, "_id", String.valueOf(limit));
			if (eventCursor.moveToFirst()) {
				do {
					if (eventCursor.isAfterLast()) {
						break;
					}
					EventRecord record = new EventRecord();
					record.id = eventCursor.getInt(0);
					record.json = eventCursor.getString(1);
					record.enabled = true;
					events.add(record);
				} while (eventCursor.moveToNext());
			}
		} finally {
			if (eventCursor != null) {
				eventCursor.close();
			}
		}
	}

	public final List getEvents() {
		return events;
	}

	@Override
	public final void run() {
		events = new ArrayList();
		// At most 100 normal events, then 10 exception events, so one load returns at most 110
		// rows.
		queryEvents("normal_event", 100);
		queryEvents("exception_event", 10);
	}
}
