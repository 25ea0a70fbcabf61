/*
 * Runs on its own thread. It sends a GET to an address built from the device ID and swallows every
 * Throwable, so the thread never ends with an error.
 */
package com.tendcloud.tenddata.lifecycle;

import com.tendcloud.tenddata.SdkCore;

final class ExtraAddressTask implements Runnable {

	@Override
	public final void run() {
		try {
			String extraUrl = "http://tracker.example/a/" + DeviceIdentity.getDeviceId(SdkCore.context);
			if (DebugLog.enabled)
				DebugLog.debug("extraAddress()# " + extraUrl);
			HttpUtils.get(extraUrl);
		} catch (Throwable thr) {
		}
	}
}
