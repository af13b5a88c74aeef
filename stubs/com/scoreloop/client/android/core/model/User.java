// Stand-in for the SDK's user model (not part of the fragment): id, login, e-mail, money details and
// context of a player, read from and written to the server's JSON.
package com.scoreloop.client.android.core.model;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public static final String JSON_KEY = "user";

    /** The last object parsed; Provider reads the user's provider connections from it. */
    JSONObject json = new JSONObject();
    private String id;
    private String login;
    private String email;
    private String credentials;
    private String version;
    private UserDetails details;
    private Map<String, Object> context;
    private boolean authenticated;

    public void parseJson(JSONObject json) throws JSONException {
        this.json = json;
        id = json.optString("id", id);
        login = json.optString("login", login);
        email = json.optString("email", email);
        version = json.optString("version", version);
        final JSONObject money = json.optJSONObject("details");
        if (money != null) {
            details = new UserDetails(money.getString("currency"), new BigDecimal(money.getString("amount")));
        }
        final JSONObject values = json.optJSONObject("context");
        if (values != null) {
            context = new HashMap<String, Object>();
            for (Iterator<String> keys = values.keys(); keys.hasNext();) {
                final String key = keys.next();
                context.put(key, values.get(key));
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject().put("id", id).put("login", login).put("email", email);
        if (details != null) {
            json.put("details", new JSONObject().put("currency", details.getCurrency())
                    .put("amount", details.getAmount().toPlainString()));
        }
        return json;
    }

    public String getId() { return id; }
    /** The same id, in the form feed and buddy paths use. */
    public String getIdentifier() { return id; }
    public String getLogin() { return login; }
    public void setLogin(String login) { this.login = login; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public UserDetails getDetails() { return details; }
    public void setDetails(UserDetails details) { this.details = details; }
    public Map<String, Object> getContext() { return context; }
    public String getVersion() { return version; }
    public void setCredentials(String credentials) { this.credentials = credentials; }
    public void setAuthenticated(boolean authenticated) { this.authenticated = authenticated; }

    /** Users with ids are equal by id; a user the server has not named yet equals only itself. */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof User && id != null && id.equals(((User) other).id));
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
