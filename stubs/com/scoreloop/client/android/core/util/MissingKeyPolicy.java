// Stand-in for the SDK's JSON missing-key rules (not part of the fragment).
package com.scoreloop.client.android.core.util;

public enum MissingKeyPolicy {
    THROWS_WHEN_NO_KEY, USE_NULL_WHEN_NO_KEY, COERCE_NULL_WHEN_NO_KEY
}
