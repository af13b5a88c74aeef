/*
 * Holds the state of one client session: configuration, request factory, the current user, device
 * info, authentication state and URLs sent by the server. A single process-wide session is kept
 * through the static setter and getter. loadFromJson applies server fields, passes the
 * "characteristic" value to the registered listener and sets the inactivity timeout. getAuthState
 * applies that timeout lazily, turning the state into TIMEOUT once more time than the timeout has
 * passed since the last resetTimeout call or since construction.
 */
package com.scoreloop.client.android.core.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.request.ClientConfig;
import com.scoreloop.client.android.core.util.FieldRequirement;
import com.scoreloop.client.android.core.util.JsonFieldReader;

public class ClientSession {
    /**
     * Stays null until setInstance runs, so getInstance returns null before then.
     */
    private static ClientSession   instance = null;
    private final ClientConfig     clientConfig;
    private final RequestFactory   requestFactory;
    private AuthState              authState;
    private List                   amountRanges;
    private CharacteristicListener listener;
    private Challenge              challenge;
    private final User             user;
    private final DeviceInfo       deviceInfo;
    private String                 directPayUrl;
    private String                 slappDownloadUrl;
    private Context                context = null;
    private long                   timeoutMillis;
    private long                   lastActivityMillis;

    public ClientSession(RequestFactory requestFactory, ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        this.requestFactory = requestFactory;
        this.amountRanges = new ArrayList();
        this.user = new User();
        this.deviceInfo = new DeviceInfo();
        this.authState = AuthState.INITIAL;
        this.timeoutMillis = 0;
        // Starting the activity mark at construction means the timeout counts from session
        // creation until resetTimeout is first called.
        this.lastActivityMillis = System.currentTimeMillis();
    }

    public static ClientSession getInstance() {
        return ClientSession.instance;
    }

    static void setInstance(ClientSession session) {
        ClientSession.instance = session;
    }
    
    // A timeout of zero means the session never times out.
    private boolean isTimedOut() {
        if (this.timeoutMillis == 0) {
            return false;
        }
        // With a 30000 ms timeout and last activity 31000 ms ago, the elapsed time exceeds the
        // limit and the session is timed out; exactly 30000 ms is not.
        long elapsedMillis = System.currentTimeMillis() - this.lastActivityMillis;
        return (elapsedMillis>this.timeoutMillis);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(CharacteristicListener listener) {
        this.listener = listener;
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public void setAmountRanges(List amountRanges) {
        this.amountRanges = amountRanges;
    }

    public void loadFromJson(JSONObject serialized) throws JSONException {
        JsonFieldReader reader = new JsonFieldReader();

        // Each field is assigned only when the reader reports it present and non-null; absent
        // fields keep their previous values.
        if (reader.readField(serialized, "direct_pay_url", FieldRequirement.REQUIRES_NON_NULL_VALUE)) {
            this.directPayUrl = (String) reader.getValue();
        }
        
        if (reader.readField(serialized, "slapp_download_url", FieldRequirement.REQUIRES_NON_NULL_VALUE)) {
            this.slappDownloadUrl = (String) reader.getValue();
        }

        // The characteristic is not stored; if no listener is set it is dropped.
        if (reader.readField(serialized, "characteristic", FieldRequirement.REQUIRES_NON_NULL_VALUE)) {
            String characteristic = (String) reader.getValue();
            if (listener != null) {
                listener.onCharacteristic(characteristic);
            }
                
        }
        
        if (reader.readField(serialized, "timeout", FieldRequirement.REQUIRES_NON_NULL_VALUE)) {
            // The timeout arrives as a string of seconds, so "30" becomes 30000 ms; a non-numeric
            // string makes Long.parseLong throw NumberFormatException, and a non-String value
            // fails the cast.
            this.timeoutMillis = 1000L * Long.parseLong((String) reader.getValue());
        }
    }

    public boolean isCurrentUser(User anotherUser) {
        if (anotherUser == null) {
            throw new IllegalArgumentException("user argument must not be null");
        }
        return this.getUser().equals(anotherUser);
    }

    public UserDetails getUserDetails() {
        return this.getUser().getDetails();
    }

    public Challenge getChallenge() {
        return this.challenge;
    }

    public List getAmountRanges() {
        return amountRanges;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public CharacteristicListener getListener() {
        return this.listener;
    }

    public ClientConfig getClientConfig() {
        return this.clientConfig;
    }

    public User getUser() {
        return this.user;
    }

    public String getDirectPayUrl() {
        return this.directPayUrl;
    }

    public String getSlappDownloadUrl() {
        return this.slappDownloadUrl;
    }

    /**
     * Reads the field directly without the timeout check, so it can stay true until getAuthState
     * has run and marked the session TIMEOUT.
     */
    public boolean isAuthenticated() {
        return (this.authState == AuthState.AUTHENTICATED);
    }

    public AuthState getAuthState() {
        // An in-progress authentication keeps its state; otherwise TIMEOUT is written back and
        // persists, because only setAuthState changes it again.
        if ((this.isTimedOut()) && (this.authState != AuthState.AUTHENTICATING)) {
            this.authState = AuthState.TIMEOUT;
        }
        return this.authState;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Only moves the activity mark; it does not undo a TIMEOUT state that was already set.
     */
    public void resetTimeout() {
        this.lastActivityMillis = System.currentTimeMillis();
    }
}
