/*
 * Gathers application and SDK metadata and serialises it to a JSON string. The field initialisers
 * read partner and sequence number from SdkCore before the constructor body runs. The constructor
 * then fills package name, version, label and install time through AppPackageInfo, and picks the
 * SDK type from SdkCore.platformType. toJson only reads the fields.
 */
package com.tendcloud.tenddata.lifecycle;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import com.tendcloud.tenddata.SdkCore;

public final class AppInfo {
	public static String sdkInfoCache = null;
	String appPackageName = "";
	String appVersionName = "";
	String appDisplayName = "";
	long firstStartTime = 0L;
	long installationTime = 0L;
	boolean isCracked = false;
	int purchaseTime = 0;
	String sdkVersion = "3.2.9 gp";
	String partner = SdkCore.getPartner(SdkCore.getContext());
	String sdkType = "Android SDK";
	String sequenceNumber = SdkCore.getSequenceNumber(SdkCore.getContext());

	/**
	 * Builds a new map on every call, so later changes to the package-private fields show up in
	 * the next output.
	 */
	public final String toJson() {
		Map appInfo = new TreeMap();

		appInfo.put("sequenceNumber", sequenceNumber);

		appInfo.put("partner", partner);
		appInfo.put("appPackageName", appPackageName);
		appInfo.put("appVersionName", appVersionName);
		appInfo.put("appDisplayName", appDisplayName);

		appInfo.put("isCracked", isCracked);
		appInfo.put("installationTime", installationTime);
		appInfo.put("purchaseTime", purchaseTime);

		appInfo.put("sdkVersion", sdkVersion);
		appInfo.put("sdkType", sdkType);
		return new JSONObject(appInfo).toString();
	}

	public AppInfo() {
		appPackageName = AppPackageInfo.getInstance().getPackageName(SdkCore.getContext());
		appVersionName = AppPackageInfo.getInstance().getVersionName(SdkCore.getContext());
		SdkCore.getContext();
		firstStartTime = SessionPrefs.getFirstStartTime();
		installationTime = AppPackageInfo.getInstance().getFirstInstallTime(SdkCore.getContext());

		appDisplayName = AppPackageInfo.getInstance().getAppLabel(SdkCore.getContext());
		// Values 1 to 4 choose a wrapper engine label. Any other value, including 0, selects the
		// native label and replaces the field initialiser's value.
		switch (SdkCore.platformType) {
			case 1 :
				sdkType = "Android_cocos2d-x_SDK";
				break;
			case 2 :
				sdkType = "Android_Unity_SDK";
				break;
			case 3 :
				sdkType = "Android_AIR_SDK";
				break;
			case 4 :
				sdkType = "Android_PhoneGap_SDK";
				break;
			default :
				sdkType = "Android_Native_SDK";
		}
	}
}
