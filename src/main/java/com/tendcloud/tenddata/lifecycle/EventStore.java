package com.tendcloud.tenddata.lifecycle;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tendcloud.tenddata.SdkContext;

public final class EventStore {
	static String databaseName = "tdgadatabase";
	static String charset = "utf-8";
	static ByteQueue queue;
	
	static {
		queue = new ByteQueue(SdkContext.appContext, "tdandroidgame");
	}
	
	/**
	 * Moves rows from the old SQLite file into the queue, then reads up to 200 queue entries. Can
	 * return null when the queue is empty and no old file existed.
	 */
	static synchronized List drainEvents() {
		List<EventRecord> results = null;
		List<EventRecord> events = null;
		File databaseFile = SdkContext.appContext.getDatabasePath("TDGAtcagentgame.db");
		if (!databaseFile.exists()) {
			events = null;
		} else {
			// move events left in the old database into the queue
			PendingEventLoader eventLoader = new PendingEventLoader();
			events = eventLoader.loadPendingEvents();
			// The file is deleted even if some rows failed to append, so each old file is moved
			// only once.
			databaseFile.delete();
			if (events != null && events.size() > 0) {
				for (EventRecord record : events) {
					try {
						// Only the event_data text is moved; row ids are dropped.
						byte[] eventBytes = record.json.getBytes(EventStore.charset);
						queue.append(eventBytes);
						queue.sync();
					} catch (UnsupportedEncodingException uee) {
						;
					} catch (IOException ioe) {
						;
					}
				}
			}
		}
		List queueEvents = queue.read(200);
		if (queueEvents.size() > 0) {
			events = new ArrayList<EventRecord>();
			Iterator iterator = queueEvents.iterator();
			while (iterator.hasNext()) {
				byte[] nextEventBytes = (byte[])iterator.next();
				try {
					String eventJson = new String(nextEventBytes, charset);
					EventRecord record = new EventRecord(eventJson);
					events.add(record);
				} catch (UnsupportedEncodingException uee) {
					;
				}
			}
			results = events;
		} else {
			// With an empty queue, the loaded old rows are returned, or null.
			results = events;
		}
		return results;
	}
	
	/**
	 * Returns false if encoding or the queue write fails. The event is sanitized before it is
	 * serialized.
	 */
	static synchronized boolean saveEvent(Event event) {
		boolean saved = false;
		try {
			EventSanitizer.sanitize(event);
			byte[] eventBytes = event.toJson().getBytes(charset);
			queue.append(eventBytes);
			queue.sync();
			saved = true;
		} catch (UnsupportedEncodingException uee) {
			;
		} catch (IOException ioe) {
			;
		}
		return saved;
	}
	
	/**
	 * Returns false only when clearing the queue throws.
	 */
	public static synchronized boolean flushStore() {
		boolean cleared;
		try {
			queue.clear();
			cleared = true;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			cleared = false;
		}
		return cleared;
	}
}
