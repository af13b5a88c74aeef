// Stand-in for the SDK's JSON field rules (not part of the fragment): whether a present key may hold null.
package com.scoreloop.client.android.core.util;

public enum FieldRequirement {
    REQUIRES_NON_NULL_VALUE, ALLOWS_NULL_VALUE, ALLOWS_AND_COERCES_NULL_VALUE
}
