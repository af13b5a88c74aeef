/*
 * Wraps a caller's ResultCallback: it filters the fetched items, can mark them as selected, and
 * resets the feed to IDLE before forwarding the result.
 */
package com.scoreloop.client.android.core.feed;

import java.util.ArrayList;
import java.util.List;

class RefreshCallback implements ResultCallback {
	final Feed feed;
	final ItemFilter filter;
	final boolean markSelected;
	final ResultCallback callback;

	RefreshCallback(Feed feed, ItemFilter filter, boolean markSelected, ResultCallback callback) {
		this.feed = feed;
		this.filter = filter;
		this.markSelected = markSelected;
		this.callback = callback;
	}

	@Override
	public void onResult(List<FeedItem> items, Exception exception) {

		List<FeedItem> results;
		// With no filter or no items, the raw list, which may be null, is passed on unchanged.
		if (filter != null && items != null) {
			results = new ArrayList<FeedItem>();
			filter.filter(feed, items, results);
		}
		else {
			results = items;
		}

		if (markSelected && results != null) {
			for (final FeedItem item : results)
				feed.markSelected(item);
		}

		// Resetting the state first lets the caller start a new load from inside its own callback.
		feed.state = LoadState.IDLE;
		callback.onResult(results, exception);
	}
}
