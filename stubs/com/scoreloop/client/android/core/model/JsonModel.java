// Stand-in for the SDK's base of server-side models (not part of the fragment): the server's identifier
// and its JSON form.
package com.scoreloop.client.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel {
    protected String identifier;

    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }

    public void loadFromJson(JSONObject json) throws JSONException {
        setIdentifier(json.getString("id"));
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", identifier);
    }

    public abstract String getType();
}
