package com.scoreloop.client.android.core.feed;

/**
 * Interface definition for a callback to be invoked when an item has been
 * retrieved or when an error occurred during the load of the items.
 */
public interface FeedCallback {
	/**
	 * Invoked when an item has been loaded. The item is null if no item passed
	 * the filter.
	 */
	public void onItem(Feed feed, FeedItem item);

	/**
	 * Invoked when an error occurred during the load of the items.
	 */
	public void onError(Feed feed, Exception exception);
}
