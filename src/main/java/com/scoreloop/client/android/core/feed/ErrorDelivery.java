/*
 * Runs on the feed's handler to report a failed fetch to its callback, with null items.
 */
package com.scoreloop.client.android.core.feed;

class ErrorDelivery implements Runnable {
	final FetchRunnable fetch;
	final Exception error;

	ErrorDelivery(FetchRunnable fetch, Exception error) {
		this.fetch = fetch;
		this.error = error;
	}

	@Override
	public void run() {
		Exception exception = error;
		// If the feed was cancelled, the callback gets a CancelledException instead of the
		// original error.
		synchronized (fetch.feed) {
			if (fetch.feed.cancelled)
				exception = new CancelledException();
		}
		fetch.callback.onResult(null, exception);
	}
}
