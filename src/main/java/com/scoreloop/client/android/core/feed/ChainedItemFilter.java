/*
 * Runs several item filters in a sequence, where each filter sees only the items the previous one
 * produced.
 */
package com.scoreloop.client.android.core.feed;

import java.util.ArrayList;
import java.util.List;

public final class ChainedItemFilter implements ItemFilter {
	ItemFilter[] filters;
	
	public ChainedItemFilter(ItemFilter... filters) {
		this.filters = filters;
	}

	@Override
	public void filter(Feed feed, List<FeedItem> input, List<FeedItem> output) {
		// Filtering a copy leaves the caller's input untouched; with no filters, the result stays
		// empty and nothing reaches the output.
		final List<FeedItem> current = new ArrayList<FeedItem>(input);
		final List<FeedItem> result = new ArrayList<FeedItem>();
		for (int i = 0; i < filters.length; ++i) {
			result.clear();
			filters[i].filter(feed, current, result);
			current.clear();
			current.addAll(result);
		}
		output.addAll(result);
	}
}
