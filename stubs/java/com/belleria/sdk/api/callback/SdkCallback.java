// Stand-in for the platform sign-in SDK: SdkCallback.
package com.belleria.sdk.api.callback;

public interface SdkCallback {
	void onComplete();
}
