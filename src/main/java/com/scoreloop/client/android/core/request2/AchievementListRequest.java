/*
 * Builds a GET request for a game's achievements. The game's id goes in the path, and the user id
 * and optional achievable list id go in the JSON data. The three constructor arguments are stored
 * as given and read each time getPath or getData is called.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.AchievableList;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

final class AchievementListRequest extends Request {

    private final User user;
    private final CharacteristicListener game;
    private final AchievableList achievableList;

    public AchievementListRequest(RequestSession session, User aUser,
            CharacteristicListener aGame, AchievableList achievableList) {
        super(session);
        this.user = aUser;
        this.game = aGame;
        this.achievableList = achievableList;
    }

    @Override
    public String getPath() {
        return String.format("/service/games/%s/achievements", game.getId());
    }

    @Override
    public JSONObject getData() {
        final JSONObject data = new JSONObject();

        try {
            data.put("user_id", user.getId());
            // Android's JSONObject.put drops the key when given null, so with no achievable list
            // the data holds only user_id.
            data.put(
                    "achievable_list_id",
                    achievableList != null ? achievableList.getId() : null);
        }
        catch (final JSONException e) {
            // Wrapping the error in an unchecked exception keeps getData free of checked
            // exceptions.
            throw new IllegalStateException("Invalid achievement request", e);
        }

        return data;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
