/*
 * Keeps only the items flagged as sticky, in input order, whatever their read or selected state.
 */
package com.scoreloop.client.android.core.feed;

import java.util.List;

class StickyItemFilter implements ItemFilter {
	@Override
	public void filter(Feed feed, List<FeedItem> input, List<FeedItem> output) {
		// Add sticky items only
		for (final FeedItem item : input) {
			if (item.isSticky())
				output.add(item);
		}
	}
}
