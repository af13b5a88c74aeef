/*
 * Load status of a feed; a load starts only from IDLE.
 */
package com.scoreloop.client.android.core.feed;

public enum LoadState {
	IDLE,
	PENDING
}
