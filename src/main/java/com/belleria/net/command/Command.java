/*
 * Base for server requests. Subclasses supply the URL path, the JSON parameters, and the parsing
 * of the reply into stateCode.
 */
package com.belleria.net.command;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Command {
    public int stateCode;
    public int type;

    public abstract JSONObject buildParams() throws JSONException;

    public abstract String getUrlPath();

    public abstract void parseResponse(String response);
}
