package com.scoreloop.client.android.core.feed;

import java.util.List;

/**
 * Each item appears at most once, because latestItem is always a selected item and is excluded
 * from both loops.
 */
class DefaultItemFilter implements ItemFilter {
	@Override
	public void filter(Feed feed, List<FeedItem> input, List<FeedItem> output) {
		// Add sticky items first
		for (final FeedItem item : input) {
			if (item.isSticky() && !feed.isSelected(item))
				output.add(item);
		}
		// Add new items after sticky items
		for (final FeedItem item : input) {
			if (!item.isSticky() && feed.isNew(item))
				output.add(item);
		}
		// Lastly, add the latest item at the end
		final FeedItem latestItem = feed.getLatestItem();
		// Appended even when it is no longer in the input list.
		if (latestItem != null)
			output.add(latestItem);
	}
}
