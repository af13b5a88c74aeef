/*
 * PUTs an existing challenge back to its own URL, sending the same body that
 * ChallengeCreateRequest builds.
 */
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.RequestSession;

class ChallengeUpdateRequest extends ChallengeCreateRequest {

    public ChallengeUpdateRequest(RequestSession session,
            CharacteristicListener aGame, Challenge aChallenge) {
        super(session, aGame, aChallenge);
    }

    @Override
    public String getPath() {
        // Game id g1 and challenge id c9 give /service/games/g1/challenges/c9. A challenge whose
        // id is null yields the text null in that segment.
        return String.format("/service/games/%s/challenges/%s", game.getId(),
                challenge.getId());
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.PUT;
    }
}
