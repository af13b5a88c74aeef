package com.scoreloop.client.android.core.feed;

import java.util.ArrayList;
import java.util.List;

/**
 * Result callback that picks the first item passing the filter, marks it selected and reports it
 * through the feed's FeedCallback.
 */
class InitialLoadCallback implements ResultCallback {
	Feed feed;
	ItemFilter filter;

	@Override
	public void onResult(List<FeedItem> items, Exception exception) {
		if (items != null) {
			List<FeedItem> itemFilterResult = new ArrayList<FeedItem>();
			filter.filter(feed, items, itemFilterResult);
			
			FeedItem firstItem = null;
			// When nothing passes, selectedItem becomes null and onItem receives null.
			if (!itemFilterResult.isEmpty()) {
				firstItem = itemFilterResult.get(0);
				feed.markSelected(firstItem);
			}

			feed.selectedItem = firstItem;

			// State returns to IDLE before the callback runs, so the callback can start another
			// load.
			feed.state = LoadState.IDLE;
			if (feed.callback != null)
				feed.callback.onItem(feed, firstItem);
		}
		else {
			feed.state = LoadState.IDLE;
			if (feed.callback != null)
				feed.callback.onError(feed, exception);
		}
	}
}
