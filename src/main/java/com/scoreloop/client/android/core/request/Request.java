/*
 * Holds one request's path, JSON payload, HTTP method and outcome, and moves it through the
 * RequestState lifecycle. A new request is IDLE with GET; enqueue() makes it ENQUEUED, execute()
 * makes it EXECUTING, and then setResponse, setError or cancel end it as COMPLETED, FAILED or
 * CANCELLED. The order is checked only with assert, so those checks run only when the JVM enables
 * assertions. computeCacheKey turns path and data into a hex MD5 key for GET requests.
 */
package com.scoreloop.client.android.core.request;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import com.scoreloop.client.android.core.util.Logger;

public class Request {

	/**
	 * Shared by every Request, so serials are numbered across all instances, starting at 0.
	 */
	private static int			serialCounter;

	private final RequestSession						owner;
	private final int													serial;

	private JSONObject					data;
	private JSONObject					result;
	private Response										response;
	private String											path;
	private HttpMethod									method;
	private Exception										error;
	private RequestState								state;
	private boolean											cacheable;
	private Object 											tag;
	private int													retryCount;
	private long												delay;
	
	public Request(RequestSession owner) {
		this.owner = owner;
		this.state = RequestState.IDLE;
		this.method = HttpMethod.GET;
		this.delay = 0;
		this.cacheable = false;
		this.retryCount = 0;
		this.serial = nextSerial();
	}

	public synchronized RequestState getState() {
		return this.state;
	}

	public int getSerial() {
		return this.serial;
	}

	public static int nextSerial() {
		// Post-increment returns the current value and then advances it: the first call returns 0
		// and the second returns 1.
		return serialCounter++;
	}

	public String getPath() {
		return this.path;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public void setResponse(Response response) {
		assert this.state == RequestState.EXECUTING;
		this.state = RequestState.COMPLETED;
		this.response = response;
		// Clearing the error means a request holds either a response or an error, never both.
		this.error = null;
	}

	public void setError(Exception error) {
		assert this.state == RequestState.EXECUTING;
		this.state = RequestState.FAILED;
		this.error = error;
		this.response = null;
	}
	
	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setResult(JSONObject result) {
		this.result = result;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public JSONObject getData() {
		return this.data;
	}

	public HttpMethod getMethod() {
		return this.method;
	}

	public RequestSession getOwner() {
		// A request built with a null session fails here instead of handing null to callers.
		if (this.owner == null) {
			throw new IllegalStateException();
		}
		return this.owner;
	}

	public Exception getError() {
		return this.error;
	}

	public JSONObject getResult() {
		return this.result;
	}

	public Response getResponse() {
		return this.response;
	}

	public Object getTag() {
		return this.tag;
	}
	
	public boolean isFinished() {
		RequestState state = getState();
		// RETRY, IDLE, ENQUEUED and EXECUTING all count as unfinished.
		return state == RequestState.COMPLETED || state == RequestState.CANCELLED || state == RequestState.FAILED;
	}

	public boolean isRetrying() {
		return (getState() == RequestState.RETRY);
	}

	public void cancel() {
		assert this.state == RequestState.EXECUTING || this.state == RequestState.ENQUEUED;
		this.state = RequestState.CANCELLED;
		this.response = null;
		this.error = null;
	}

	public void enqueue() {
		assert this.state == RequestState.IDLE;
		this.state = RequestState.ENQUEUED;
	}

	public void execute() {
		assert this.state == RequestState.IDLE || this.state == RequestState.ENQUEUED;
		this.state = RequestState.EXECUTING;
	}

	public String computeCacheKey() {
		// Only GET requests get a key; any other method yields null.
		if (this.method != HttpMethod.GET) {
			return null;
		}
		String plain;
		try {
			// String concatenation writes a null value as "null", so path "/a" with null data
			// hashes the text "/anull".
			plain = getPath() + getData();
		} catch (Exception e) {
			return null;
		}
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		digest.reset();
		Logger.debug("Request", " MD5(" + plain + ")");
		digest.update(plain.getBytes());
		// digest(bytes) feeds the bytes again before it finishes, so the hash covers the text
		// twice; keys stay consistent only while both calls remain.
		byte messageDigest[] = digest.digest(plain.getBytes());
		// Signum 1 keeps the number non-negative; toString(16) drops leading zeros, so a key can
		// be shorter than 32 hex digits.
		BigInteger number = new BigInteger(1, messageDigest);
		return number.toString(16);
	}

	public boolean isCacheable() {
		return this.cacheable;
	}

	public int scheduleRetry() {
		// Unlike the other transitions, this one has no assert. It returns the new count, so the
		// first call returns 1.
		this.state = RequestState.RETRY;
		return ++retryCount;
	}

	public long getDelay() {
		return this.delay;
	}
}
