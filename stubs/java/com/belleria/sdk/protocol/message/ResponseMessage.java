package com.belleria.sdk.protocol.message;

/** SKELETON */
public class ResponseMessage {
}
