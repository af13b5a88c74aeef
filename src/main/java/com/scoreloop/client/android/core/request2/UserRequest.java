/*
 * Base for the user requests. It holds the user and an optional game, tags itself with
 * UserRequest.TAG, and by default GETs the user with no JSON data. Subclasses override the path,
 * data, method or tag.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONObject;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

class UserRequest extends Request {

	public static Object TAG = UserRequest.class;

	protected User user;

	protected CharacteristicListener game;

	public UserRequest(RequestSession session, CharacteristicListener aGame, User aUser) {
        super(session);
        user = aUser;
        game = aGame;
        setTag(TAG);
   }

	@Override
	public String getPath() {
		// A game with an id selects the game-scoped path: game g1 and user u7 give
		// /service/games/g1/users/u7, while a null game or game id gives /service/users/u7.
		return (game != null && game.getId() != null) ?
				String.format("/service/games/%s/users/%s", game.getId(), user.getId()) :
			    String.format("/service/users/%s", user.getId()) ;
	}


	@Override
	public JSONObject getData() {
    	return null;
    }

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

}
