/*
 * Posts one achievement for a game, with the game id in the path and the achievement's JSON as the
 * body, tagged with the requesting user's id. The achievement object is held by reference and
 * modified when the body is built.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

final class AchievementPostRequest extends Request {

    private final User user;

    private final CharacteristicListener game;

    private final Achievement achievement;

    public AchievementPostRequest(RequestSession session, User aUser,
            CharacteristicListener aGame, Achievement achievement) {
        super(session);
        this.user = aUser;
        this.game = aGame;
        this.achievement = achievement;
    }

    @Override
    public String getPath() {
        return String.format("/service/games/%s/achievements", game.getId());
    }

    @Override
    public JSONObject getData() {
        final JSONObject data = new JSONObject();

        try {
            // Each getData call sets the user's id on the caller's achievement object itself
            // before it is serialized, so that object keeps the id afterwards.
            achievement.setUserId(user.getId());
            data.put(Achievement.JSON_KEY, achievement.toJson(false));
        }
        catch (final JSONException e) {
            throw new IllegalStateException("Invalid achievement data", e);
        }

        return data;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
