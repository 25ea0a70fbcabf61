// Stand-in for the sign-in SDK's login guard: shows a view only while SdkManager holds a sign-in
// session, else tells the listener that the session is gone.
package com.belleria.sdk.login;

import com.belleria.sdk.core.SdkManager;

/** 登录保护 */
public final class LoginGuard {
	/** 受保护的界面 */
	public interface Guarded {
		void show();
	}

	/** 会话已失效 */
	public interface SessionListener {
		void onSessionLost();
	}

	public static void showGuarded(Guarded view, SessionListener listener) {
		if (SdkManager.getSession() != null) {
			view.show();
		} else {
			listener.onSessionLost();
		}
	}
}
