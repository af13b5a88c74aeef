package com.cylavo.elfEngine;

import android.view.MotionEvent;

/**
 * Represents a generalized touch listener class. In practice, any objects that
 * implement this interface can register with the Dispatcher and receive touch
 * events.
 */
public interface TouchListener {

    /**
     * Returning true marks the event as consumed by this handler.
     */
    public boolean onTouch(MotionEvent event);
}
