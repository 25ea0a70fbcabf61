/*
 * Captures device identity, locale, time zone, OS and carrier data once in the constructor,
 * reading everything through SdkCore's context.
 */
package com.tendcloud.tenddata.lifecycle;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import com.tendcloud.tenddata.SdkCore;

public final class DeviceInfo {
	public String deviceId = "";
	public String deviceUuid = "";
	String networkInfo = "";
	String androidId = "";
	public String mac = "";
	public String country = "";
	public String language = "";
	public int timeZoneOffset = 8;
	public String osVersion = "";
	public String manufacturer = "";
	public String carrier = "";
	public int sdkIntVersion;

	public DeviceInfo() {
		Context context = SdkCore.getContext();
		deviceId = DeviceIdentity.getDeviceId(context);
		deviceUuid = HardwareInfo.getUuid();
		sdkIntVersion = Build.VERSION.SDK_INT;
		mac = HardwareInfo.getMacAddress(context);
		country = Locale.getDefault().getCountry();
		language = Locale.getDefault().getLanguage();
		// Whole hours only, taken from the raw offset, which ignores daylight saving: a zone at
		// +5:30 gives 19800000 / 3600000 = 5.
		timeZoneOffset = TimeZone.getDefault().getRawOffset() / 3600000;
		osVersion = "Android+" + Build.VERSION.RELEASE;
		manufacturer = Build.MANUFACTURER;
		androidId = DeviceIdentity.getAndroidId();
		// Both lookups are guarded, so a failure leaves the field at its empty default instead of
		// aborting construction.
		try {
			networkInfo = TelephonyUtils.getNetworkInfo(context).toString();
		} catch (Exception e) {
		}
		try {
			carrier = DeviceIdentity.getCarrier(context);
		} catch (Exception e) {
		}
	}

}
