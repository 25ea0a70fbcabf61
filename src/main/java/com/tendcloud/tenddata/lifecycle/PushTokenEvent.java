/*
 * Carries a push channel, app ID and device token. fillParams nests the token in its own object
 * under key dt. MainHandler uses the getters to cache the token after a successful save.
 */
package com.tendcloud.tenddata.lifecycle;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushTokenEvent extends Event {

	String channel;
	String appId;
	String deviceToken;

	public final String getDeviceToken() {
		return deviceToken;
	}

	public final String getAppId() {
		return appId;
	}

	public final String getChannel() {
		return channel;
	}

	@Override
	protected final void fillParams() {
		JSONObject jsDeviceToken = new JSONObject();
		try {
			// A failure here is only logged, and the parameter still goes out as an empty object.
			jsDeviceToken.put("dt", deviceToken);
		} catch (JSONException e) {
			Log.e("TDGA EventPushToken", "deviceToken error");
		}

		putParam("channel", channel).putParam("appId", appId).putParam("deviceToken", jsDeviceToken);
	}

	protected PushTokenEvent() {
		super(null);
	}
}
