/*
 * Authenticates the client session with the server and, on success, fills the session user and
 * amount ranges from the reply. authenticate discards the device identifier left by a failed
 * attempt, creates a DeviceController once when the device has no identifier, marks the session as
 * authenticating and sends a SessionRequest. handleResponse then sets the auth state to
 * AUTHENTICATED or FAILED. The amount ranges are six fixed steps in the user's currency, and which
 * set applies depends on how the user's details compare with two thresholds.
 */
package com.scoreloop.client.android.core.request2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.AuthState;
import com.scoreloop.client.android.core.model.ClientSession;
import com.scoreloop.client.android.core.model.DeviceInfo;
import com.scoreloop.client.android.core.model.Provider;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.model.UserDetails;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.Response;

class SessionAuthenticator extends BaseRequest {

    /**
     * Set to an AuthenticationCallback on this object rather than to the listener argument; only
     * the DeviceController receives it.
     */
    private final RequestListener listener;

    /**
     * Created by authenticate on first need and reused by later calls.
     */
    DeviceController loader;

    SessionAuthenticator(ClientSession session, RequestListener listener) {

        super(session, listener, false);
        this.listener = new AuthenticationCallback(this);
    }

    private List rangesFor(UserDetails userDetails) {

        final String currency = userDetails.getCurrency();

        // Details below 10,000 in their own currency get the low steps, below 100,000 the mid
        // steps, and anything else the high steps. A comparison equal to 10,000 therefore falls
        // through to the mid list.
        if (userDetails.compareTo(new UserDetails(currency, new BigDecimal(10000))) < 0) {
            return lowAmountRanges(currency);

        } else if (userDetails.compareTo(new UserDetails(currency, new BigDecimal(100000))) < 0) {
            return midAmountRanges(currency);
        }

        return highAmountRanges(currency);
    }

    private List lowAmountRanges(String currency) {

        List list = new ArrayList();

        list.add(new UserDetails(currency, new BigDecimal(100)));
        list.add(new UserDetails(currency, new BigDecimal(200)));
        list.add(new UserDetails(currency, new BigDecimal(500)));
        list.add(new UserDetails(currency, new BigDecimal(1000)));
        list.add(new UserDetails(currency, new BigDecimal(2000)));
        list.add(new UserDetails(currency, new BigDecimal(5000)));

        return list;
    }

    private List highAmountRanges(String currency) {

        List list = new ArrayList();

        list.add(new UserDetails(currency, new BigDecimal(1000)));
        list.add(new UserDetails(currency, new BigDecimal(2500)));
        list.add(new UserDetails(currency, new BigDecimal(5000)));
        list.add(new UserDetails(currency, new BigDecimal(10000)));
        list.add(new UserDetails(currency, new BigDecimal(50000)));
        list.add(new UserDetails(currency, new BigDecimal(100000)));

        return list;
    }

    private List midAmountRanges(String currency) {

        List list = new ArrayList();

        list.add(new UserDetails(currency, new BigDecimal(500)));
        list.add(new UserDetails(currency, new BigDecimal(1000)));
        list.add(new UserDetails(currency, new BigDecimal(2500)));
        list.add(new UserDetails(currency, new BigDecimal(5000)));
        list.add(new UserDetails(currency, new BigDecimal(10000)));
        list.add(new UserDetails(currency, new BigDecimal(20000)));

        return list;
    }

    @Override
    boolean handleResponse(Request request, Response response) {

        try {
            final ClientSession session = getSession();
            final int status = response.getStatusCode();
            final JSONObject object = response.getJsonContent();
            // optJSONObject yields null when the key is absent, which leads to the failure branch
            // instead of an exception here.
            final JSONObject userObj = object.optJSONObject(User.JSON_KEY);

            // Status 200 and 201 both count as success, but only when the reply holds a user
            // object. Any other combination falls through to FAILED.
            if (status == HttpStatus.SC_OK || status == HttpStatus.SC_CREATED) {
                if (userObj != null) {
                    final User user = session.getUser();

                    // The user must be parsed first because rangesFor reads the details taken from
                    // this JSON.
                    user.parseJson(userObj);
                    user.setAuthenticated(true);
                    Provider.update(user, userObj);

                    session.setAmountRanges(rangesFor(user.getDetails()));
                    session.loadFromJson(object);
                    // AUTHENTICATED is set only after the user and session data are fully loaded.
                    session.setAuthState(AuthState.AUTHENTICATED);
                    return true;
                }
            }

            session.setAuthState(AuthState.FAILED);
            // This exception is caught just below and rethrown unchecked, after the state has
            // already been set to FAILED.
            throw new java.lang.Exception("Session authentication request failed with status: " + status);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    void authenticate() {

        final ClientSession session = getSession();
        final DeviceInfo deviceInfo = session.getDeviceInfo();

        // After a failed attempt the stored device identifier is dropped, which makes the code
        // below request the device again.
        if (session.getAuthState() == AuthState.FAILED) {
            deviceInfo.setIdentifier(null);
        }

        // The session request reports through getCallback(), not through the listener field used
        // by the device loader.
        final SessionRequest requester = new SessionRequest(getRequestSession(), getCallback(), deviceInfo);

        if (null == deviceInfo.getIdentifier() && null == loader) {
            loader = new DeviceController(getSession(), listener);
        }

        cancelRequest();

        session.setAuthState(AuthState.AUTHENTICATING);

        // The device lookup is started before the session request, and the session request is sent
        // either way.
        if (null == deviceInfo.getIdentifier()) {
            loader.requestDevice();
        }

        doRequest(requester);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
