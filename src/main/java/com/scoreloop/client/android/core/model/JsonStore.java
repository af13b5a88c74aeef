/*
 * Declares keyed storage of JSONObjects that can be queried, cleared, checked for existence and
 * persisted through save.
 */
package com.scoreloop.client.android.core.model;

import org.json.JSONObject;

public interface JsonStore {
    public JSONObject getObject(String key);
    public void putObject(String key, JSONObject object);
    public boolean isEmpty();
    public void clear();
    public boolean exists();
    public void save();
}
