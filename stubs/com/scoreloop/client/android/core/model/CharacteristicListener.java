// Stand-in for the SDK's game model (not part of the fragment; the fragment names it CharacteristicListener):
// the game's server id, client identifier, name, awards bundle and the characteristic the session gives it.
package com.scoreloop.client.android.core.model;

import org.json.JSONObject;

public class CharacteristicListener {
    public static final String JSON_KEY = "game";

    private String id;
    private String identifier;
    private String name;
    private String characteristic;
    private AchievableList achievableList;

    public CharacteristicListener(JSONObject json) {
        parseJson(json);
    }

    public void parseJson(JSONObject json) {
        id = json.optString("id", id);
        identifier = json.optString("identifier", identifier);
        name = json.optString("name", name);
    }

    public String getId() { return id; }
    /** The client-side identifier (asset and store key, feed path); the server id when none is given. */
    public String getIdentifier() { return identifier != null ? identifier : id; }
    public AchievableList getAchievableList() { return achievableList; }
    public void setAchievableList(AchievableList list) { this.achievableList = list; }
    public void onCharacteristic(String characteristic) { this.characteristic = characteristic; }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof CharacteristicListener && id != null
                && id.equals(((CharacteristicListener) other).id));
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
