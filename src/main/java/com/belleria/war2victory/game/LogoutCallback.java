package com.belleria.war2victory.game;

import com.belleria.sdk.api.callback.SdkCallback;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.util.AccountStore;

/**
 * 注销成功回调
 */
final class LogoutCallback implements SdkCallback {
	final GameController controller;
	
	LogoutCallback(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onComplete() {
		// The stored account is cleared before exit, so the next start does not reuse it and asks to sign in.
		AccountStore.clearAccount(GameActivity.instance);
		AccountData.loggedIn = AccountData.sdkLogin = false;
		GameActivity.instance.exitGame();
	}
}
