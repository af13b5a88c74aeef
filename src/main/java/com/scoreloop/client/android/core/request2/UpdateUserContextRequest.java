/*
 * POSTs a user's context and version to the same context path that GetUserContextRequest reads.
 * getData serializes the user's current context through JsonUtils each time it is called, so
 * changes made to the user after construction are sent.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.RequestSession;
import com.scoreloop.client.android.core.util.JsonUtils;

class UpdateUserContextRequest extends UserRequest {

	/**
	 * The constructor does not pass this to setTag, so the tag stays UserRequest.TAG.
	 */
	public static Object TAG = UpdateUserContextRequest.class;

	/**
	 * Hides the inherited game field; getPath reads this one, which the constructor assigns.
	 */
	private CharacteristicListener game;

	@Override
	public String getPath() {
		return String.format("/service/games/%s/users/%s/context", game.getId(), user.getId());
	}

	@Override
    public JSONObject getData() {
        final JSONObject data = new JSONObject();

        try {
            // With a null user the data is an empty object.
            if (user != null) {
                data.put("context", JsonUtils.toJson(user.getContext()));
                data.put("version", user.getVersion());
            }
        }
        catch (final JSONException e) {
            throw new IllegalStateException("Invalid user data");
        }

        return data;
    }

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	protected UpdateUserContextRequest(RequestSession session, CharacteristicListener aGame, User aUser) {
        super(session, aGame, aUser);
        game = aGame;
    }
}
