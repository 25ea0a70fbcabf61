package com.belleria.sdk.account;

/** SKELETON */
public final class AccountSdk {
	/** The e-mail and password to register. */
	public interface RegisterForm {
		String getEmail();

		String getPassword();
	}

	/** The result of a registration. */
	public interface RegisterListener {
		void onRegisterSuccess();

		void onRegisterFailed(int code, String message);
	}

	public static void register(RegisterForm form, RegisterListener listener) { }

	public static void retrievePassword() { }
}
