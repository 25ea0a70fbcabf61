package com.belleria.sdk.api.callback;

public interface SdkCallback {
	void onComplete();
}
