package com.tendcloud.tenddata.lifecycle;

import android.database.sqlite.SQLiteDatabase;

/**
 * setDatabase must be called before run, because run works on the database field as given.
 */
abstract class DbTask implements Runnable {
	protected SQLiteDatabase database;
	
	public final void setDatabase(SQLiteDatabase db) {
		database = db;
	}
	
	@Override
	public abstract void run();
}
