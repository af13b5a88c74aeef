/*
 * Signals to a result callback that the feed load was cancelled.
 */
package com.scoreloop.client.android.core.feed;

public final class CancelledException extends RuntimeException {
}
