/*
 * Strategy that adds items chosen from the input to a caller-supplied output list.
 */
package com.scoreloop.client.android.core.feed;

import java.util.List;

public interface ItemFilter {
	void filter(Feed feed, List<FeedItem> input, List<FeedItem> output);
}
