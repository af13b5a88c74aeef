/*
 * Carries a server error's code, message, bit flags and an info map. fromResponse returns null for
 * 200 and 201. For other statuses it reads the JSON "error" object from the response content. For
 * code 110 it turns the detail flags into provider identifiers stored in info under
 * "disconnectedProviderIdentifiers".
 */
package com.scoreloop.client.android.core.request2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.util.FieldRequirement;
import com.scoreloop.client.android.core.util.JsonFieldReader;
import com.scoreloop.client.android.core.util.MissingKeyPolicy;
import com.scoreloop.client.android.core.request.Response;

public class RequestException extends Exception {
    private int                        errorCode;
    private int                        flags;
    private String                     message;
    /**
     * These are single-bit masks; for example, a details value of 5 sets bits 0x01 and 0x04, so
     * code 110 yields two identifiers.
     */
    private static final Integer       FACEBOOK_FLAG = 0x01;
    private static final Integer       TWITTER_FLAG  = 0x02;
    private static final Integer       MYSPACE_FLAG  = 0x04;
    /**
     * Stays null unless fromResponse handles code 110.
     */
    private Map                        info;


    public static RequestException fromResponse(final Response response) {
        RequestException exception = null;
        final int statusCode = response.getStatusCode();

        if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_CREATED) {
            // The base message stays "Request failed" because getMessage is not overridden; the
            // server's text goes only into the separate message field.
            exception = new RequestException("RequestError");
            final JsonFieldReader reader = new JsonFieldReader();
            try {
                // A JSONException from any read skips the remaining fields, and the catch below
                // still returns the partly filled exception.
                final JSONObject error = reader.getJsonObject((JSONObject)response.getContent(), "error", MissingKeyPolicy.THROWS_WHEN_NO_KEY,
                        FieldRequirement.REQUIRES_NON_NULL_VALUE);
                exception.setMessage(reader.getString(error, "message", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY,
                        FieldRequirement.ALLOWS_NULL_VALUE));
                final Integer code = reader.getInteger(error, "code", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY,
                        FieldRequirement.ALLOWS_NULL_VALUE);
                // errorCode stays 0 when the server sends no code.
                if (code != null) {
                    exception.setErrorCode(code);
                }
                exception.setFlags(reader.getInteger(error, "details", MissingKeyPolicy.COERCE_NULL_WHEN_NO_KEY,
                        FieldRequirement.ALLOWS_AND_COERCES_NULL_VALUE));
                if (code != null) {
                    switch (code) {
                    case 110:
                        // the detail flags tell which providers are no longer connected
                        final List<String> array = new ArrayList<String>();

                        // Identifiers are added in this fixed order; with none of the three bits
                        // set, an empty list is still stored.
                        if (exception.hasFlag(FACEBOOK_FLAG)) {
                            array.add("com.facebook.v1");
                        }
                        if (exception.hasFlag(TWITTER_FLAG)) {
                            array.add("com.twitter.v1");
                        }
                        if (exception.hasFlag(MYSPACE_FLAG)) {
                            array.add("com.myspace.v1");
                        }
                        final Map map = new HashMap();
                        map.put("disconnectedProviderIdentifiers", array);
                        exception.setInfo(map);
                        break;
                    default:
                        break;
                    }
                }
            }
            catch (final JSONException e) {
            }
        }

        return exception;
    }

    public RequestException() {
        super("Request failed");
        // With flags at zero, hasFlag is false until setFlags or addFlag runs.
        this.flags = 0;
    }

    public RequestException(final String message) {
        this();
        this.message = message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void addFlag(final int flag) {
        this.flags |= flag;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setInfo(final Map info) {
        this.info = info;
    }

    public Map getInfo() {
        return this.info;
    }

    public boolean hasFlag(final int flag) {
        return (this.flags & flag) != 0;
    }

    public void setFlags(final int flags) {
        this.flags = flags;
    }

    public boolean hasDisconnectedProvider() {
        // The non-short-circuit | evaluates all three checks and yields true if any provider bit
        // is set.
        return hasFlag(FACEBOOK_FLAG) | hasFlag(MYSPACE_FLAG) | hasFlag(TWITTER_FLAG);
    }

    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

}
