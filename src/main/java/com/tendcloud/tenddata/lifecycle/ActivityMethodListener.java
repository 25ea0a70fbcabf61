/*
 * Turns reflected activity method names into SDK state changes: activityPaused, matched ignoring
 * case, reports state 2, activityIdle reports state 1, and every other method is ignored.
 */
package com.tendcloud.tenddata.lifecycle;

import java.lang.reflect.Method;

import com.tendcloud.tenddata.SdkCore;

public final class ActivityMethodListener implements ActivityMethodHandler {

	@Override
	public final void onActivityMethod(Method method) {
		String methodName = method.getName();
		if (methodName.equalsIgnoreCase("activityPaused"))
			SdkCore.onActivityStateChanged(SdkCore.context, "", 2);
		else if (methodName.equalsIgnoreCase("activityIdle")) {
			SdkCore.onActivityStateChanged(SdkCore.context, "", 1);
		}
	}
}
