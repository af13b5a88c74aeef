/*
 * Fetches one user's context within a game with a GET to
 * /service/games/<gameId>/users/<userId>/context. getData is inherited from UserRequest, so the
 * request has no JSON data.
 */
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.RequestSession;

class GetUserContextRequest extends UserRequest {

	/**
	 * The constructor never passes this TAG to setTag, so the only tag set is UserRequest.TAG from
	 * the superclass constructor.
	 */
	public static Object TAG = GetUserContextRequest.class;

	private CharacteristicListener game;

	@Override
	public String getPath() {
		// game here is this class's own field, which hides the inherited one; the constructor
		// assigns both.
		return String.format("/service/games/%s/users/%s/context", game.getId(), user.getId());
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	protected GetUserContextRequest(RequestSession session, CharacteristicListener aGame, User aUser) {
        super(session, aGame, aUser);
        game = aGame;
    }
}
