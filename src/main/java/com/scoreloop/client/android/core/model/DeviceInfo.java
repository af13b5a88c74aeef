/*
 * Describes the running device for the server: toJson extends the base JSON with the uuid, a name,
 * the OS name "Android", the release version and the model read from android.os.Build. The uuid
 * and platform are set by callers, and getType reports the static deviceType shared by all
 * instances.
 */
package com.scoreloop.client.android.core.model;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo extends JsonModel {
    /**
     * Public, static and not final, so changing it alters getType for every DeviceInfo.
     */
    public static String deviceType = "device";
    private String       uuid;
    /**
     * Defaults to UNKNOWN and is not written by toJson.
     */
    private DevicePlatform platform = DevicePlatform.UNKNOWN;

    public void setPlatform(DevicePlatform platform) {
        this.platform = platform;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void loadFromJson(JSONObject serialized) throws JSONException {
        super.loadFromJson(serialized);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("uuid", this.getUuid());
        // getName returns null, and JSONObject.put with a null value removes the key, so "name"
        // never appears in the output.
        json.put("name", this.getName());
        json.put("system_name", this.getSystemName());
        json.put("system_version", this.getSystemVersion());
        json.put("model", this.getModel());

        return json;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getName() {
        return (null);
    }

    public String getSystemName() {
        return ("Android");
    }

    public String getSystemVersion() {
        return (Build.VERSION.RELEASE);
    }

    public String getUuid() {
        return (this.uuid);
    }

    @Override
    public String getType() {
        return deviceType;
    }
}
