/*
 * Listens on a session authentication request on behalf of one BaseRequest, and clears that
 * request's pendingAuth whether authentication succeeds or fails.
 */
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.util.Logger;

/**
 * Propagate authentication failure on the session authentication request to the
 * pending requests.
 */
class SessionAuthCallback implements RequestListener {

    final BaseRequest controller;

    SessionAuthCallback(BaseRequest controller) {
        this.controller = controller;
    }

    @Override
    public void onCompleted(BaseRequest request) {
        controller.pendingAuth = null;
    }

    @Override
    public void onFailed(BaseRequest request, Exception exc) {
        Logger.log("RequestController",
                "Session authentication failed, failing _request");
        // Only non-cacheable requests are failed with the authentication error and handed to their
        // owner's onCompleted; cacheable ones are left as they are.
        if (!controller.request.isCacheable()) {
            controller.request.setError(exc);
            controller.request.getOwner().onCompleted(controller.request);
        }
        controller.pendingAuth = null;
    }

}
