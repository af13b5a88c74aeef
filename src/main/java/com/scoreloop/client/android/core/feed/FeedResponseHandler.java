/*
 * Turns the HTTP response of a feed fetch into parsed feed items; the fetch hands it to the HTTP
 * client's execute call.
 */
package com.scoreloop.client.android.core.feed;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

class FeedResponseHandler implements ResponseHandler<List<FeedItem>> {
	final FetchRunnable fetch;

	FeedResponseHandler(FetchRunnable fetch) {
		this.fetch = fetch;
	}

	@Override
	public List<FeedItem> handleResponse(HttpResponse response) throws IOException {
		return parseResponse(response);
	}

	public List<FeedItem> parseResponse(HttpResponse response) throws IOException {
		final HttpEntity entity = response.getEntity();
		final List<FeedItem> items;
		// A response without a body yields null rather than an empty list, so code further on gets
		// null items.
		if (entity != null) {
			// Parse failures come out of Feed.parse as an IOException.
			items = fetch.feed.parse(entity.getContent());
		} else {
			items = null;
		}

		return items;
	}
}
