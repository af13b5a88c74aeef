/*
 * PUTs a user's record under User.JSON_KEY to the path that UserRequest.getPath chooses from the
 * game and the user.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.model.UserDetails;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.RequestSession;

class UpdateUserRequest extends UserRequest {

	public static Object TAG = UpdateUserRequest.class;

	private final String login;

	private final String email;

	private final UserDetails details;

	public UpdateUserRequest(RequestSession session, CharacteristicListener game, User aUser) {
		super(session, game, aUser);
		// aUser must be non-null; login, email and details are copied here, at construction.
		this.login = aUser.getLogin();
		this.email = aUser.getEmail();
		this.details = aUser.getDetails();
		setTag(TAG);
	}

	@Override
	public JSONObject getData() {
		final JSONObject data = new JSONObject();

		try {
			// Restoring the copied values overwrites any later changes to these three fields on
			// the shared user object before it is serialized, and the user keeps the copied values
			// afterwards.
			user.setLogin(login);
			user.setEmail(email);
			user.setDetails(details);
			data.put(User.JSON_KEY, user.toJson());
		}
		catch (final JSONException e) {
			throw new IllegalStateException("Invalid user data", e);
		}

		return data;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.PUT;
	}
}
