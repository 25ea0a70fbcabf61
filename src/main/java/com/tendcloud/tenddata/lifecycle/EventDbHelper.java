package com.tendcloud.tenddata.lifecycle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class EventDbHelper extends SQLiteOpenHelper {
	
	EventDbHelper(Context context) {
		// This file name is the one EventStore.drainEvents checks for and deletes. The schema is
		// version 1 and onUpgrade is empty.
		super(context, "TDGAtcagentgame.db", null, 1);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		String[] logData = { "DatabaseUtils", (new StringBuilder("Creating database ")).append(db.getVersion()).toString() };
		DebugLog.log();
		// No tables are created when the database is not open.
		if (!db.isOpen()) {
			logData = new String[] { "DatabaseUtils", "Database Not Open" };
            DebugLog.log();
            return;
		}
		db.setLockingEnabled(true);
        // Both tables are created inside one transaction.
        db.beginTransaction();
        db.execSQL("CREATE TABLE normal_event (_id INTEGER PRIMARY KEY autoincrement,event_data TEXT)");
        db.execSQL("CREATE TABLE exception_event (_id INTEGER PRIMARY KEY autoincrement,event_data TEXT,event_hash_key TEXT)");
        db.setTransactionSuccessful();
        db.endTransaction();
        // Caps the file at 0x100000 bytes, which is 1 MiB.
        db.setMaximumSize(0x100000);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		
	}
}
