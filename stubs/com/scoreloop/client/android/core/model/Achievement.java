// Stand-in for the SDK's achievement model (not part of the fragment): a user's state of one award, as the
// server's JSON {"id", "award_identifier", "user_id", "achieved"}, optionally backed by the local store.
package com.scoreloop.client.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Achievement {
    public static final String JSON_KEY = "achievement";

    private final Award award;
    private JsonStore store;
    private String id;
    private String userId;
    private boolean achieved;

    public Achievement(Award award) {
        this.award = award;
    }

    public Achievement(AchievableList list, JSONObject json) throws JSONException {
        this(awardOf(list, json.getString("award_identifier")));
        read(json);
    }

    /** The achievement as the local store holds it; unachieved when the store has no entry yet. */
    public Achievement(AchievableList list, String awardIdentifier, JsonStore store) throws JSONException {
        this(awardOf(list, awardIdentifier));
        this.store = store;
        final JSONObject json = store.getObject(awardIdentifier);
        if (json != null) {
            read(json);
        }
    }

    private static Award awardOf(AchievableList list, String identifier) {
        final Award award = list.getAward(identifier);
        if (award == null) {
            throw new IllegalArgumentException("no award " + identifier + " in the bundle");
        }
        return award;
    }

    private void read(JSONObject json) {
        id = json.optString("id", id);
        userId = json.optString("user_id", userId);
        achieved = json.optBoolean("achieved", achieved);
    }

    public Award getAward() { return award; }
    public boolean isAchieved() { return achieved; }
    public void setUserId(String userId) { this.userId = userId; }

    /** With the id when withId is set; a new achievement is posted without one. */
    public JSONObject toJson(boolean withId) throws JSONException {
        return new JSONObject().put("id", withId ? id : null).put("award_identifier", award.getIdentifier())
                .put("user_id", userId).put("achieved", achieved);
    }

    /**
     * Takes the other's state: all of it when replace is set (the server's answer to a submit), otherwise
     * merged so an award achieved on either side stays achieved. A store-backed achievement writes itself
     * back to its store.
     */
    public void update(Achievement other, boolean replace) {
        achieved = replace ? other.achieved : achieved || other.achieved;
        if (replace || other.id != null) {
            id = other.id;
        }
        if (replace || other.userId != null) {
            userId = other.userId;
        }
        if (store != null) {
            try {
                store.putObject(award.getIdentifier(), toJson(true));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
