package com.scoreloop.client.android.core.feed;

import java.util.List;

/**
 * Items are null whenever an exception is given.
 */
public interface ResultCallback {
	public void onResult(List<FeedItem> items, Exception exception);
}
