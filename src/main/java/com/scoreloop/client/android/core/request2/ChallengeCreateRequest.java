/*
 * POSTs a challenge's JSON to the game's challenges path. ChallengeUpdateRequest reuses these
 * fields, the constructor and the body, and only swaps the path and method.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

/**
 * Creates a challenge for a game by posting its JSON under Challenge.JSON_KEY.
 */
class ChallengeCreateRequest extends Request {

    /**
     * Protected so ChallengeUpdateRequest can build its path; it is never null after construction.
     */
    protected CharacteristicListener game;

    protected Challenge challenge;

    public ChallengeCreateRequest(RequestSession session,
            CharacteristicListener aGame, Challenge aChallenge) {
        super(session);
        // Checked here so getPath can call game.getId() without a null test. The challenge gets no
        // such check and must be non-null by the time getData runs.
        if (aGame == null)
            throw new IllegalStateException(
                    "internal error: aGame should be set");
        this.game = aGame;
        this.challenge = aChallenge;
    }

    @Override
    public String getPath() {
        return String.format("/service/games/%s/challenges", game.getId());
    }

    @Override
    public JSONObject getData() {
        final JSONObject data = new JSONObject();

        try {
            data.put(Challenge.JSON_KEY, challenge.toJson());
        } catch (final JSONException e) {
            // A JSON failure surfaces as a runtime error from getData rather than a checked
            // exception.
            throw new IllegalStateException("Invalid challenge data", e);
        }

        return data;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
