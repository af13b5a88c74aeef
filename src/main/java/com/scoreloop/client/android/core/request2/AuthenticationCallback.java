/*
 * Finishes an authentication request for a SessionAuthenticator. On success it copies the device
 * identifier into the session user's credentials. On failure it marks the session FAILED and
 * passes the error to the authenticator. Both paths clear the owner's loader field and expect the
 * session to be in AUTHENTICATING.
 */
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.AuthState;
import com.scoreloop.client.android.core.model.ClientSession;

final class AuthenticationCallback implements RequestListener {
    final SessionAuthenticator owner;

    AuthenticationCallback(final SessionAuthenticator owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(final BaseRequest aRequest) {
        final ClientSession session = owner.getSession();
        assert session.getAuthState() == AuthState.AUTHENTICATING;
        // Without a device identifier there is nothing to store as credentials, so completion is
        // treated as an illegal state.
        if (session.getDeviceInfo().getIdentifier() == null) {
            throw new IllegalStateException();
        }
        session.getUser().setCredentials((session.getDeviceInfo().getIdentifier()));
        owner.loader = null;
    }

    @Override
    public void onFailed(final BaseRequest aRequest, final Exception e) {
        final ClientSession session = owner.getSession();
        assert session.getAuthState() == AuthState.AUTHENTICATING;
        session.setAuthState(AuthState.FAILED);
        this.owner.reportError(e);
        owner.loader = null;
    }
}
