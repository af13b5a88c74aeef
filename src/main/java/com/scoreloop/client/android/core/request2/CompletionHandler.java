package com.scoreloop.client.android.core.request2;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that reports the completion or failure of a request to its listener
 * via the message queue
 */
class CompletionHandler extends Handler {

    /**
     * Reports the outcome fixed at construction; the message content itself is ignored.
     */
    final BaseRequest controller;

    private final RequestListener listener;

    private final Exception exception;

    private final boolean hasException;

    public CompletionHandler(BaseRequest controller,
            RequestListener listener, boolean hasException, Exception exception) {
        this.controller = controller;
        this.listener = listener;
        this.exception = exception;
        this.hasException = hasException;
    }

    @Override
    public void handleMessage(Message msg) {
        // The flag, not a null check on the exception, decides between failure and completion.
        if (hasException) {
            listener.onFailed(controller, exception);
        } else {
            listener.onCompleted(controller);
        }
    }
}
