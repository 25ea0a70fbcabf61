/*
 * Base of every analytics event. A subclass supplies an event ID and fills the shared parameter
 * map in fillParams. toJson calls fillParams, then buildEventData, and wraps the result with the
 * ID and creation time. Location and network snapshots go out on at most one event per 20 seconds
 * of elapsed time; a static field shared by all event types tracks this.
 */
package com.tendcloud.tenddata.lifecycle;

import android.os.SystemClock;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tendcloud.tenddata.SdkCore;

public abstract class Event {

	/**
	 * Elapsed-realtime stamp of the last location check; 0 means no check yet.
	 */
	static long lastLocationReport;

	static JSONArray cachedLocations = null;

	static {
		// Touches the SDK core before the first event is built.
		SdkCore.getContext();
	}

	private Map params;

	private String eventId;
	protected long eventOccurTime;

	protected abstract void fillParams();

	protected final Event putParam(String name, Object value) {
		params.put(name, value);
		return this;
	}

	public Event(String eventId) {
		this.eventId = eventId;
		eventOccurTime = System.currentTimeMillis();
		params = new TreeMap();
	}

	protected JSONObject buildEventData() {
		return new JSONObject(params);
	}

	public final String toJson() {
		String eventJson = null;
		fillParams();
		try {
			JSONObject jsonPayload = new JSONObject();
			jsonPayload.put("eventID", eventId);
			jsonPayload.put("eventOccurTime", eventOccurTime);
			jsonPayload.put("eventData", buildEventData());
			long now = SystemClock.elapsedRealtime();
			// The first event only records the time. At 50000 it stores 50000 and attaches
			// nothing. At 65000 the gap of 15000 is too short. At 71000 the gap of 21000 attaches
			// locations and networks and stores 71000.
			if (now - lastLocationReport >= 20000L) {
				if (lastLocationReport != 0L) {
					jsonPayload.put("locations", LocationUtils.getLocations(SdkCore.getContext()));
					jsonPayload.put("networks", TelephonyUtils.getNetworks(SdkCore.getContext()));
				}
				lastLocationReport = now;
			}
			eventJson = jsonPayload.toString();
		} catch (JSONException e) {

		}
		return eventJson;
	}
}
