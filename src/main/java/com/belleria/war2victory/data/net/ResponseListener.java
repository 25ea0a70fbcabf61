/*
 * Optional callback for SDK response messages; the default ignores them.
 */
package com.belleria.war2victory.data.net;

import com.belleria.sdk.protocol.message.ResponseMessage;

public interface ResponseListener {
	default void onResponse(ResponseMessage message) {
	}
}
