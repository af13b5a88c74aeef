// Stand-in for the SDK's awards bundle (not part of the fragment): the awards a game offers, read from
// the JSON asset "SLAwards.bundle": {"id": "...", "awards": [{"identifier": "..."}, ...]}.
package com.scoreloop.client.android.core.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievableList {
    private final String id;
    private final List<Award> awards = new ArrayList<Award>();

    public AchievableList(JSONObject json) throws JSONException {
        id = json.optString("id", null);
        final JSONArray list = json.getJSONArray("awards");
        for (int i = 0; i < list.length(); i++) {
            awards.add(new Award(this, list.getJSONObject(i).getString("identifier")));
        }
    }

    /** Null when the asset is missing or unreadable. */
    public static AchievableList load(Context context, String gameIdentifier, String bundleName) {
        try {
            final InputStream in = context.getAssets().open(bundleName != null ? bundleName : "SLAwards.bundle");
            try {
                return new AchievableList(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getId() { return id; }
    public List<Award> getAwards() { return awards; }

    public Award getAward(String identifier) {
        for (Award award : awards) {
            if (award.getIdentifier().equals(identifier)) {
                return award;
            }
        }
        return null;
    }
}
