/*
 * Runs on the feed's handler to cache the fetched items in the feed and hand them to the callback,
 * unless the feed was cancelled.
 */
package com.scoreloop.client.android.core.feed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ResultDelivery implements Runnable {
	final Feed feed;
	final List<FeedItem> items;
	final ResultCallback callback;

	ResultDelivery(Feed feed, List<FeedItem> items, ResultCallback callback) {
		this.feed = feed;
		this.items = items;
		this.callback = callback;
	}

	@Override
	public void run() {
		feed.items = items;
		// Read flags are collected before the stored preferences are cleared and then written
		// back, so only items in this response keep a stored read state.
		final Set<FeedItem> readItems = new HashSet<FeedItem>();
		for (final FeedItem item : items) {
			if (item.isRead()) {
				readItems.add(item);
			}
		}

		FeedItem.resetReadStates(feed.session.getContext(), items);

		for (final FeedItem item : readItems)
			item.setRead(true);

		CancelledException cancelledException = null;
		synchronized (feed) {
			if (feed.cancelled)
				cancelledException = new CancelledException();
		}

		// Items stay cached in the feed even when a cancellation replaces the result.
		if (cancelledException != null) {
			callback.onResult(null, cancelledException);
		}
		else {
			callback.onResult(items, null);
		}
	}
}
