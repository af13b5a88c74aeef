// Stand-in for the SDK's on-device achievement store (not part of the fragment): one JSON object per award,
// kept in a file of the application's files directory per game.
package com.scoreloop.client.android.core.model;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalAchievementStore implements JsonStore {
    private final File file;
    private JSONObject objects = new JSONObject();

    public LocalAchievementStore(Context context, String gameIdentifier) {
        file = new File(context.getFilesDir(), "achievements-" + gameIdentifier + ".json");
        if (file.exists()) {
            try {
                objects = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public JSONObject getObject(String key) { return objects.optJSONObject(key); }

    public void putObject(String key, JSONObject object) {
        try {
            objects.put(key, object);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isEmpty() { return objects.length() == 0; }
    public void clear() { objects = new JSONObject(); }
    /** True once the store has been saved on the device. */
    public boolean exists() { return file.exists(); }

    public void save() {
        try {
            Files.write(file.toPath(), objects.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
