/*
 * GETs a user's buddy list. It inherits the null data and the GET method from UserRequest and tags
 * itself with its own TAG.
 */
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.RequestSession;

class UserBuddiesRequest extends UserRequest {
	public static Object TAG = UserBuddiesRequest.class;

	public UserBuddiesRequest(RequestSession session, CharacteristicListener game, User user) {
		super(session, game, user);
		setTag(TAG);
	}

	@Override
	public String getPath() {
		// Both branches format the same string, so user id 42 gives /service/users/42/buddies with
		// or without a game.
		return (game != null && game.getId() != null) ?
				String.format("/service/users/%s/buddies", user.getId()) :
			    String.format("/service/users/%s/buddies", user.getId()) ;
	}
}
