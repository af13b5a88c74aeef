/*
 * Starts an activity of the given class from a context through an explicit intent.
 */
package com.cylavo.elfEngine;

import android.content.Context;
import android.content.Intent;

/**
 * Static utility for starting activities.
 */
public class ActivityLauncher {
    
    /**
     * Static and synchronized, so concurrent launches are serialized on the class lock.
     */
    public synchronized static void launchActivity(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        context.startActivity(intent);
    }
}
