// Stand-in for the SDK's JSON helpers (not part of the fragment).
package com.scoreloop.client.android.core.util;

import java.util.Map;

import org.json.JSONObject;

public final class JsonUtils {
    /** The map as a JSON object; null stays null. */
    public static JSONObject toJson(Map<String, Object> map) {
        return map == null ? null : new JSONObject(map);
    }
}
