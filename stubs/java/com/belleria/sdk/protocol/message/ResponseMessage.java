// Stand-in for the platform SDK's response message type; the game only passes it through
// (ResponseListener.onResponse), so it carries nothing.
package com.belleria.sdk.protocol.message;

/** SDK回应消息 */
public class ResponseMessage {
}
