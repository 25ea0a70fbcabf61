/*
 * Keeps account settings in the private SharedPreferences file "account": the email, a
 * remember-password flag that defaults to false, and the password as Base64. saveEmail uses the
 * context given at construction, while the other methods are static and take a context on each
 * call. clearAccount removes every key, the email included.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.belleria.war2victory.error.EncodeException;
import com.belleria.war2victory.error.StorageException;

import java.nio.charset.StandardCharsets;

/**
 * 帐号信息的保存：邮箱、是否记住密码与密码（Base64 编码，不是加密）
 */
public final class AccountStore {
	private static final String NAME = "account";
	private final Context context;

	public AccountStore(Context context) {
		this.context = context;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public void saveEmail(String email) {
		prefs(context).edit().putString("email", email).commit();
	}

	public static boolean isRememberPassword(Context context) {
		return prefs(context).getBoolean("remember", false);
	}

	public static void setRememberPassword(Context context, boolean remember) {
		prefs(context).edit().putBoolean("remember", remember).commit();
	}

	/**
	 * A null password throws EncodeException before anything is written. "abcd" is stored as
	 * "YWJjZA==" with no line breaks. This is the only save that reports a failed commit, as a
	 * StorageException.
	 */
	public static void savePassword(Context context, String password) throws StorageException, EncodeException {
		if (password == null) {
			throw new EncodeException("no password");
		}
		final String encoded = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		if (!prefs(context).edit().putString("password", encoded).commit()) {
			throw new StorageException("password not saved");
		}
	}

	public static void clearAccount(Context context) {
		prefs(context).edit().clear().commit();
	}
}
