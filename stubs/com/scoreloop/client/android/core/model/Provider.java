// Stand-in for the SDK's social provider model (not part of the fragment): a provider known by identifier,
// the controller class that connects a user to it, and which users are connected (from the user's JSON,
// where a connected provider appears under its identifier).
package com.scoreloop.client.android.core.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Provider {
    private static final Map<String, Provider> known = new HashMap<String, Provider>();

    static {
        // Connecting these needs their login pages, which belong to the missing UI layer: no controller.
        new Provider("com.facebook.v1", null);
        new Provider("com.twitter.v1", null);
        new Provider("com.myspace.v1", null);
    }

    private final String identifier;
    private final Class controllerClass;
    private final Map<String, JSONObject> connections = new HashMap<String, JSONObject>();

    /** Registers the provider under its identifier. */
    public Provider(String identifier, Class controllerClass) {
        this.identifier = identifier;
        this.controllerClass = controllerClass;
        synchronized (known) {
            known.put(identifier, this);
        }
    }

    public static Provider fromIdentifier(String identifier) {
        synchronized (known) {
            return known.get(identifier);
        }
    }

    /** Takes every provider's connection of the user from the user's JSON as the server sent it. */
    public static void update(User user, JSONObject userJson) {
        synchronized (known) {
            for (Provider provider : known.values()) {
                provider.read(user, userJson);
            }
        }
    }

    private synchronized void read(User user, JSONObject userJson) {
        final JSONObject connection = userJson.optJSONObject(identifier);
        if (connection != null) {
            connections.put(user.getId(), connection);
        } else {
            connections.remove(user.getId());
        }
    }

    public Class getControllerClass() { return controllerClass; }

    public synchronized boolean hasResultFor(User user) {
        return connections.containsKey(user.getId());
    }

    /** Reads the user's connection again from what the server last sent for the user. */
    public void load(User user) {
        read(user, user.json);
    }

    /** The server has revoked this provider's access: every connection is dropped. */
    public synchronized void disconnect(Object tag) {
        connections.clear();
    }
}
