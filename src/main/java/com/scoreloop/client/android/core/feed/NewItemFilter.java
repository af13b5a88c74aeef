package com.scoreloop.client.android.core.feed;

import java.util.List;

class NewItemFilter implements ItemFilter {
	@Override
	public void filter(Feed feed, List<FeedItem> input, List<FeedItem> output) {
		// Add every item that is new
		for (final FeedItem item : input) {
			if (feed.isNew(item))
				output.add(item);
		}
	}
}
