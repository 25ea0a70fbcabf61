/*
 * Sends every hostname check to the verifier that was the platform default when this class loaded,
 * and returns exactly what that verifier returns.
 */
package com.tendcloud.tenddata.lifecycle;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SystemHostnameVerifier implements HostnameVerifier {

	// Captured on class load so that installing this verifier as default cannot make it call itself.
	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
