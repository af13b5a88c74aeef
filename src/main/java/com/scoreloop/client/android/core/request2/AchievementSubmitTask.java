/*
 * Sends one achievement to the server and copies the server's version back into the local object.
 * setAchievement must be called before submit. submit resets the task and hands an
 * AchievementPostRequest to the base class, which later passes the reply to handleResponse. Any
 * failure while reading the reply is rethrown unchanged through sneakyThrow.
 */
package com.scoreloop.client.android.core.request2;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class AchievementSubmitTask extends BaseRequest {
	private com.scoreloop.client.android.core.model.Achievement achievement;

	public AchievementSubmitTask(com.scoreloop.client.android.core.model.ClientSession session, RequestListener listener) {
		super(session, listener, false);
		this.achievement = null;
	}

	public AchievementSubmitTask(RequestListener listener) {
		this(null, listener);
	}
	
	public void setAchievement(com.scoreloop.client.android.core.model.Achievement achievement) {
		if (achievement == null) {
			throw new IllegalArgumentException("achievement must not be null");
		}
		this.achievement = achievement;
	} 

	@Override
	boolean handleResponse(com.scoreloop.client.android.core.request.Request request,
			com.scoreloop.client.android.core.request.Response response) {
		try {
		int statusCode = response.getStatusCode();
		// Both 200 and 201 are accepted; any other code, such as 404, becomes an exception that
		// reaches the caller as is.
		if (!(statusCode ==  HttpStatus.SC_OK) && !(statusCode == HttpStatus.SC_CREATED)) {
			throw new Exception("invalid status code" + statusCode);
		}
		final JSONObject json = response.getJsonContent().getJSONObject(
			com.scoreloop.client.android.core.model.Achievement.JSON_KEY);
		// The parsed achievement is built against the local achievement's own achievable list so
		// that both refer to the same awards.
		com.scoreloop.client.android.core.model.Achievement createdAchievement = new com.scoreloop.client.android.core.model.Achievement(this.achievement.getAward().getAchievableList(),
			json);
		
		// The server's copy overwrites the local achievement in place.
		this.achievement.update(createdAchievement, true);
		
		return true;
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void submit() {
    if (this.achievement == null) {
    	throw new IllegalStateException("you have to set an achievement first");
    }
		final AchievementPostRequest request = new AchievementPostRequest(
				getRequestSession(), getSessionUser(), getGame(), this.achievement);

		reset();
		
		submitRequest(request);
	}

	// rethrows the original throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception leave a method that doesn't declare it; the
		// return type exists only so callers can write throw.
		throw (T) thrown;
	}
}
