/*
 * Seven Request states; Request.isFinished treats COMPLETED, CANCELLED and FAILED as terminal.
 */
package com.scoreloop.client.android.core.request;

public enum RequestState {
	CANCELLED, COMPLETED, ENQUEUED, EXECUTING, RETRY, FAILED, IDLE
}
