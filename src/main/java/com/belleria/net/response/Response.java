/*
 * Holds an HTTP status code and body; CommandTask parses the body only when the code is 200.
 */
package com.belleria.net.response;

public final class Response {
    private int code;
    private String body;

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getBody() {
        return body;
    }
}
