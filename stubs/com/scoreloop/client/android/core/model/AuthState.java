// Stand-in for the SDK's session authentication states (not part of the fragment).
package com.scoreloop.client.android.core.model;

public enum AuthState {
    INITIAL, AUTHENTICATING, AUTHENTICATED, FAILED, TIMEOUT
}
