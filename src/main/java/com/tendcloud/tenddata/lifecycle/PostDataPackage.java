package com.tendcloud.tenddata.lifecycle;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import com.tendcloud.tenddata.SdkContext;

final class PostDataPackage {
	private static DeviceInfo deviceInfo;
	private static AppInfo appInfo;
	
	static {
		deviceInfo = new DeviceInfo();
		appInfo = new AppInfo();
	}
	
	/**
	 * Builds {"appProfile":…,"deviceProfile":…,"events":[…]} by concatenation. Returns null if any
	 * step throws.
	 */
	static String buildPostData(List eventList) {
		String postDataStr = null;
		try {
			StringBuilder postDataBuilder = new StringBuilder();
			postDataBuilder.append("{");
			postDataBuilder.append((new StringBuilder("\"appProfile\":")).append(appInfo.toJson()).toString()).append(",");
			DeviceInfo info = deviceInfo;
			// The TreeMap keeps the profile keys sorted.
			Map<String, Object> profile = new TreeMap<String, Object>();
			profile.put("deviceId", info.deviceId);
			profile.put("mobileModel", info.mobileModel);
			profile.put("osSdkVersion", info.osSdkVersion);
			profile.put("pixel", info.pixel);
			profile.put("country", info.country);
			profile.put("language", info.language);
			profile.put("timezone", info.timezone);
			profile.put("osVersion", info.osVersion);
			profile.put("manufacture", info.manufacture);
			profile.put("tdudid", info.tdudid);
			profile.put("imeis", info.imeis);
			profile.put("serialNO", info.serialNo);
			Context context = SdkContext.getContext();
			profile.put("networkOperator", NetworkUtils.getNetworkOperator(context));
			profile.put("simOperator", NetworkUtils.getSimOperator(context));
			profile.put("carrier", NetworkUtils.getCarrier(context));
			profile.put("networkType", NetworkUtils.getNetworkType(context));
			profile.put("apnProxy", NetworkUtils.getApnProxy());
			// accounts is always null.
			profile.put("accounts", null);
			profile.put("locs", LocationUtils.getLocations(SdkContext.getContext()));
			profile.put("networks", NetworkUtils.getNetworks(SdkContext.getContext()));
			postDataBuilder.append((new StringBuilder("\"deviceProfile\":")).append((new JSONObject(profile)).toString()).toString()).append(",");
			// A null or empty list still produces an empty events array.
			if (eventList != null && eventList.size() != 0) {
				String eventsJson = buildEventsJson(eventList);
				postDataBuilder.append(eventsJson);
			} else {
				postDataBuilder.append("\"events\":[]");
			}
			postDataBuilder.append("}");
			postDataStr = postDataBuilder.toString();
		} catch (Exception e) {
			DebugLog.error((new StringBuilder("PostDataPackage.getPostData() message : ")).append(e.getMessage()).toString());
		}
		return postDataStr;
	}
	
	static void flushEventStore() {
		EventStore.flushStore();
	}
	
	private static String buildEventsJson(List eventList) {
		StringBuilder json = new StringBuilder();
		json.append("\"events\":[");
		boolean isFirstEvent = true;
		
		for (Iterator iterator = eventList.iterator(); iterator.hasNext();) {
			EventRecord record = (EventRecord)iterator.next();
			if (!isFirstEvent) {
				json.append(",");
			} else {
				isFirstEvent = false;
			}
			// Each record's json is inserted unquoted, so it must already be a complete JSON value.
			json.append(record.json);
		}
        json.append("]");
        return json.toString();
	}

	static void noOp() {
	}
}
