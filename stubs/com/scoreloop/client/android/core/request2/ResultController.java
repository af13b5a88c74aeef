// Stand-in for the SDK's result controller (not part of the fragment); the fragment only names the type.
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.ClientSession;

abstract class ResultController extends BaseRequest {
    ResultController(ClientSession session, RequestListener listener) {
        super(session, listener, false);
    }
}
