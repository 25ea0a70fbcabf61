package com.tendcloud.tenddata.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

public class DynamicUpdateConfigImpl implements DynamicUpdateConfig {
	Context context;
	
	@Override
	public final String getUpdateTag() {
		return "";
	}

	@Override
	public final void setContext(Context context) {
		this.context = context;
	}

	@Override
	public final boolean needsUpdateCheck() {
		// Without a saved timestamp, the app's last update time is the baseline.
		long lastCheckTime = PrefsReader.getLong(context, "pref_file", "dyn_update_check_ts", AppPackageInfo.getInstance().getLastUpdateTime(context));
        // Whole days since the last check, so 36 hours gives 1. abs lets a clock set backwards
        // still count.
        long timeDiff = Math.abs((System.currentTimeMillis() - lastCheckTime) / 86400000);
        // A check is always due after more than 7 days. From 3 days it is random: at 3 days it
        // needs random above 2/3. At 0 to 2 days it never passes.
        return timeDiff > 7 || (double)timeDiff * Math.random() > 2D;
	}

	@Override
	public final String getVersionUrl() {
		return "https://updates.example/ota/b/android/dynamic/ver";
	}

	@Override
	public final String getSdkZipUrl() {
		return "https://updates.example/ota/b/android/dynamic/sdk.zip";
	}

	@Override
	public final void saveUpdateCheckTime() {
		long timeStamp = System.currentTimeMillis();
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences("pref_file", 0).edit();
			// A failed write is ignored, so the next check uses the old timestamp again.
			editor.putLong("dyn_update_check_ts", timeStamp).commit();
		} catch (Throwable t) {}
	}
}
