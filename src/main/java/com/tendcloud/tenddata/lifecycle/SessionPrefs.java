/*
 * Static wrapper over one private SharedPreferences file. It holds account ids, session start and
 * end times, the active session id and a per-app init time. init must run before any other method,
 * because every accessor uses the prefs field it sets. init also copies the stored session id and
 * mission id into SessionManager and OtaActivityHook. Writes use commit, so they run synchronously
 * on the calling thread.
 */
package com.tendcloud.tenddata.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import com.tendcloud.tenddata.OtaActivityHook;
import com.tendcloud.tenddata.SdkContext;

public final class SessionPrefs {

	private static SharedPreferences prefs;

	public static final void init(Context context) {
		prefs = context.getSharedPreferences("pref_file", Context.MODE_PRIVATE);
		SessionManager.sessionId = getActiveSessionId();
		OtaActivityHook.missionId = getString(prefs, "TDGApref.missionid.key", "");
	}

	public static String getAccountId() {
		return getString(prefs, "pref.accountid.key", "");
	}

	public static void saveAccountId(String id) {
		putString(prefs, "pref.accountid.key", id);
	}

	public static String getAccountGame(String game) {
		// The key is prefixed with game, so each game keeps its own name.
		return getString(prefs, game + "pref.accountgame.key", "");
	}

	public static void saveAccountGame(String game, String name) {
		putString(prefs, game + "pref.accountgame.key", name);
	}

	static void saveSessionStart(long start) {
		putLong(prefs, "TDGApref.session.start.key", start);
	}

	static long getSessionStart() {
		return getLong(prefs, "TDGApref.session.start.key", 868L);
	}

	static long getSessionEnd() {
		return getLong(prefs, "TDGApref.session.end.key", 0L);
	}
	
	static void saveSessionEnd(long end) {
		putLong(prefs, "TDGApref.session.end.key", end);
	}
	
	static void saveSessionStartSystem() {
		putLong(prefs, "TDGApref.session.startsystem.key", System.currentTimeMillis());
	}

	static void saveInitTime(long time) {
		// The key is suffixed with SdkContext.appId, so each app id has its own init time; 0 means
		// none is stored.
		putLong(prefs, "pref.init.key" + SdkContext.appId, time);
	}

	public static long getInitTime() {
		return getLong(prefs, "pref.init.key" + SdkContext.appId, 0L);
	}

	static void saveActiveSessionId(String sessionId) {
		putString(prefs, "TDGApref.activesessionid.key", sessionId);
	}

	static String getActiveSessionId() {
		// Returns null when no session was stored, and init passes that on to
		// SessionManager.sessionId.
		return getString(prefs, "TDGApref.activesessionid.key", null);
	}

	private static void putLong(SharedPreferences pref, String key, long value) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	private static void putString(SharedPreferences pref, String key, String value) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	

	private static long getLong(SharedPreferences pref, String key, long defValue) {
		return pref.getLong(key, defValue);
	}

	private static String getString(SharedPreferences pref, String key, String defValue) {
		return pref.getString(key, defValue);
	}
}
