// Stand-in for the SDK's challenge model (not part of the fragment): a challenge as the server's JSON.
package com.scoreloop.client.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Challenge {
    public static final String JSON_KEY = "challenge";
    private final JSONObject json;

    public Challenge(JSONObject json) {
        this.json = json;
    }

    public String getId() { return json.optString("id", null); }

    public JSONObject toJson() throws JSONException {
        return new JSONObject(json.toString());
    }
}
