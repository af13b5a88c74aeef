package com.scoreloop.client.android.core.request2;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that delivers the status callbacks posted through the message queue
 * to the listener carried in each message
 */
class ResultHandler extends Handler {

    private ResultController controller;

    public ResultHandler(ResultController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message carries its own listener in obj, so one handler serves many observers.
        StatusListener observer = (StatusListener) msg.obj;
        // Codes 1, 2 and 3 map to created, updated and deleted; any other code is ignored.
        switch (msg.what) {
        case 1:
            observer.onCreated(controller);
            break;
        case 2:
            observer.onUpdated(controller);
            break;
        case 3:
            observer.onDeleted(controller);
            break;
        default:
            break;
        }
    }
}
