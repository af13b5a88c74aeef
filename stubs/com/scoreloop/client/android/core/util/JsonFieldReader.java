// Stand-in for the SDK's JSON field reader (not part of the fragment): reads one field under a missing-key
// policy and a null rule; "coerce" gives the type's empty value (0, "", {}) instead of null.
package com.scoreloop.client.android.core.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldReader {
    private Object value;

    /** True when the key is present and its value meets the requirement; the value is then getValue(). */
    public boolean readField(JSONObject json, String key, FieldRequirement requirement) {
        if (json == null || !json.has(key)) {
            return false;
        }
        value = json.isNull(key) ? null : json.opt(key);
        return value != null || requirement != FieldRequirement.REQUIRES_NON_NULL_VALUE;
    }

    public Object getValue() { return value; }

    public JSONObject getJsonObject(JSONObject json, String key, MissingKeyPolicy policy, FieldRequirement requirement)
            throws JSONException {
        final Object found = read(json, key, policy, requirement, new JSONObject());
        if (found != null && !(found instanceof JSONObject)) {
            throw new JSONException(key + " is not an object");
        }
        return (JSONObject) found;
    }

    public String getString(JSONObject json, String key, MissingKeyPolicy policy, FieldRequirement requirement)
            throws JSONException {
        final Object found = read(json, key, policy, requirement, "");
        return found == null ? null : found.toString();
    }

    public Integer getInteger(JSONObject json, String key, MissingKeyPolicy policy, FieldRequirement requirement)
            throws JSONException {
        final Object found = read(json, key, policy, requirement, 0);
        if (found == null || found instanceof Number) {
            return found == null ? null : ((Number) found).intValue();
        }
        try {
            return Integer.valueOf(found.toString());
        } catch (NumberFormatException e) {
            throw new JSONException(key + " is not an integer");
        }
    }

    private static Object read(JSONObject json, String key, MissingKeyPolicy policy, FieldRequirement requirement,
            Object empty) throws JSONException {
        if (json == null || !json.has(key)) {
            if (policy == MissingKeyPolicy.THROWS_WHEN_NO_KEY) {
                throw new JSONException("no value for " + key);
            }
            return policy == MissingKeyPolicy.COERCE_NULL_WHEN_NO_KEY ? empty : null;
        }
        if (!json.isNull(key)) {
            return json.get(key);
        }
        if (requirement == FieldRequirement.REQUIRES_NON_NULL_VALUE) {
            throw new JSONException("null value for " + key);
        }
        return requirement == FieldRequirement.ALLOWS_AND_COERCES_NULL_VALUE ? empty : null;
    }
}
