// Stand-in for the SDK's server response (not part of the fragment): the status and the body, read as a
// JSON object or array when it is one.
package com.scoreloop.client.android.core.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Response {
    private final int statusCode;
    private Object content;

    public Response(int statusCode, String body) {
        this.statusCode = statusCode;
        final String text = body == null ? "" : body.trim();
        try {
            content = text.startsWith("{") ? new JSONObject(text) : text.startsWith("[") ? new JSONArray(text)
                    : text.isEmpty() ? null : text;
        } catch (JSONException e) {
            content = text;
        }
    }

    public int getStatusCode() { return statusCode; }
    public Object getContent() { return content; }
    public JSONObject getJsonContent() { return content instanceof JSONObject ? (JSONObject) content : null; }
    public JSONArray getJsonArray() { return content instanceof JSONArray ? (JSONArray) content : null; }
}
