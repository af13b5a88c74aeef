// Stand-in for the SDK's request controller listener (not part of the fragment).
package com.scoreloop.client.android.core.request2;

public interface RequestListener {
    void onCompleted(BaseRequest request);

    void onFailed(BaseRequest request, Exception error);
}
