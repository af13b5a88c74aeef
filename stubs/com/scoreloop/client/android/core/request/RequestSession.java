// Stand-in for the SDK's request owner (not part of the fragment): where a finished request is handed back.
package com.scoreloop.client.android.core.request;

public interface RequestSession {
    void onCompleted(Request request);
}
