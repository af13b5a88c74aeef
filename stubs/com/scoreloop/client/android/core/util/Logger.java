// Stand-in for the SDK's logger (not part of the fragment), on android.util.Log.
package com.scoreloop.client.android.core.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "LeaderboardCore";

    public static void debug(String tag, String message) { Log.d(tag, message); }
    public static void log(String tag, String message) { Log.i(tag, message); }
    public static void error(String message) { Log.e(TAG, message); }
}
