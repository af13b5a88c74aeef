// Stand-in for the SDK's device platform kinds (not part of the fragment).
package com.scoreloop.client.android.core.model;

public enum DevicePlatform {
    UNKNOWN
}
