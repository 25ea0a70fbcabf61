/*
 * Tracks game sessions through SessionPrefs. On resume, checkSession decides whether the stored
 * session is still alive; on pause, updateLastActive stamps the time; a player change ends the
 * session and opens another. Each path stores an end event for the old session before an interval
 * event for the new one. The entry points are synchronized on the class so these read-modify-write
 * steps cannot interleave.
 */
package com.tendcloud.tenddata.lifecycle;

import com.tendcloud.tenddata.PlayerInfo;
import com.tendcloud.tenddata.SessionRecord;

import java.util.UUID;

public final class SessionManager {
	public static String sessionId;

	static synchronized void checkSession() {
		long lastStartTime = SessionPrefs.getSessionStartTime();
		long lastPauseTime = SessionPrefs.getLastActiveTime();
		String lastSessionId = SessionPrefs.getSessionId();

		boolean isNewSession = false;
		int sessionDuration = 0;

		long currentTimeMillis = System.currentTimeMillis();
		// A stored start time of 868 always opens a new session.
		if (lastStartTime != 868L) {
			long intervalMillis_lastPauseTime = currentTimeMillis - lastPauseTime;
			long intervalMillis_lastStartTime = currentTimeMillis - lastStartTime;
			// A session survives while either the last pause or the start lies within 30 seconds,
			// and a clock earlier than the stored start forces a new one. Example: start 1000000,
			// pause 1200000, resume 1245000 gives gaps of 45000 and 245000, so the old session
			// closes.
			if ((intervalMillis_lastPauseTime > 30000L && intervalMillis_lastStartTime > 30000L) || currentTimeMillis < lastStartTime) {
				// Zero means no pause since the session began, so the old session closes with zero
				// length at its own start time.
				if (lastPauseTime == 0L) {
					saveSession(lastSessionId, lastStartTime, lastStartTime);
				} else {
					saveSession(lastSessionId, lastStartTime, lastPauseTime);
					// The pause-to-resume gap in seconds, 45 in the example above, which becomes
					// the new session's interval.
					sessionDuration = (int) ((currentTimeMillis - lastPauseTime) / 1000);
				}
				isNewSession = true;
			}
		} else {
			isNewSession = true;
		}

		if (isNewSession) {
			startNewSession(currentTimeMillis, sessionDuration, PlayerInfo.current);
		}
	}

	private static void startNewSession(long sessionStartTime, int sessionDuration, PlayerInfo playerInfo) {
		SessionPrefs.setSessionId(sessionId = UUID.randomUUID().toString());
		SessionPrefs.setSessionStartTime(sessionStartTime);
		// Reset to 0, so checkSession decides from the start time alone until updateLastActive
		// runs.
		SessionPrefs.setLastActiveTime(0L);
		SessionPrefs.onNewSession();

		EventStore.saveEvent(new PlayerInfoIntervalEvent(sessionId, playerInfo, sessionDuration));
	}

	static synchronized void stopSession(PlayerInfo oldPlayerInfo, PlayerInfo newPlayerInfo) {
		long sessionStartTime = SessionPrefs.getSessionStartTime();
		String lastSessionId = SessionPrefs.getSessionId();

		long currentTimeMillis = System.currentTimeMillis();
		// The length runs up to now, because a player change ends a session while it is still
		// active.
		long sessionDuration = currentTimeMillis - sessionStartTime;

		SessionEndEvent sessionEndEvent = new SessionEndEvent(lastSessionId, oldPlayerInfo, sessionStartTime, sessionDuration);
		sessionEndEvent.setEventOccurTime(currentTimeMillis);
		EventStore.saveEvent(sessionEndEvent);

		startNewSession(currentTimeMillis, 0, newPlayerInfo);
	}

	static synchronized void handleRecord(SessionRecord record) {
		stopSession(record.previousPlayer, record.nextPlayer);
	}

	private static void saveSession(String sessionId, long sessionStartTime, long sessionEndTime) {
		SessionPrefs.setLastActiveTime(sessionEndTime);
		SessionEndEvent sessionEndEvent = new SessionEndEvent(sessionId, PlayerInfo.current, sessionStartTime, sessionEndTime - sessionStartTime);
		sessionEndEvent.setEventOccurTime(sessionEndTime);
		EventStore.saveEvent(sessionEndEvent);
	}

	public static synchronized void updateLastActive() {
		SessionPrefs.setLastActiveTime(System.currentTimeMillis());
		if (null != PlayerInfo.current) {
			PlayerInfo.current.persist();
		}
	}
}
