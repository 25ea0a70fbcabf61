package com.tendcloud.tenddata.lifecycle;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import com.tendcloud.tenddata.SdkContext;

final class PendingEventLoader {
	EventDbHelper dbHelper;
	
	public PendingEventLoader() {
		dbHelper = new EventDbHelper(SdkContext.appContext);
	}
	
	/**
	 * Loads are serialized, and the database is closed before the list is returned.
	 */
	final synchronized List loadPendingEvents() {
		EventQueryTask eventQueryTask = new EventQueryTask();
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		eventQueryTask.setDatabase(database);
		eventQueryTask.run();
		database.close();
		return eventQueryTask.getEvents();
	}
}
