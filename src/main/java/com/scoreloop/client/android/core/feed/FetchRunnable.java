package com.scoreloop.client.android.core.feed;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Background job that downloads the feed over HTTP on the feed's executor. It posts either the
 * parsed items, through ResultDelivery, or the error, through ErrorDelivery, to the feed's
 * handler.
 */
class FetchRunnable implements Runnable {
	final Feed feed;
	final ResultCallback callback;

	FetchRunnable(Feed feed, ResultCallback callback) {
		this.feed = feed;
		this.callback = callback;
	}

	@Override
	public void run() {
		final HttpClient httpClient = new DefaultHttpClient();
		try {
			// Checking the cancel flag and storing the request under the feed's lock keeps a
			// cancel from landing between the two steps.
			synchronized (feed) {
				if (feed.cancelled)
					throw new CancelledException();

				feed.request = new HttpGet(feed.getFeedUrl());
			}

			feed.request.setHeader("Accept", "application/rss+xml"); //$NON-NLS-1$ //$NON-NLS-2$
			final ResponseHandler<List<FeedItem>> responseHandler = new FeedResponseHandler(this);
			final List<FeedItem> items = httpClient.execute(feed.request, responseHandler);
			feed.postResult(items, callback);
		}
		catch (final Exception error) {
			// Each exception, CancelledException included, is posted to the handler, so failures
			// reach the callback on the handler's thread.
			feed.handler.post(new ErrorDelivery(this, error));
		}
		finally {
			// Shutting down the connection manager releases the connection after both success and
			// failure.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
