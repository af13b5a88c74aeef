// Stand-in for the SDK's user search request (not part of the fragment): GET of the game's users (or all
// users) by a named search list, optionally restricted to a game mode; subclasses give the body.
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

class UserSearchRequest extends Request {
    protected final CharacteristicListener game;
    protected final SearchSpec searchSpec;
    protected int perPage = 25;
    protected User user;

    UserSearchRequest(RequestSession session, CharacteristicListener game, boolean filteredByMode, int mode,
            String searchName, SearchDefinition definition) {
        super(session);
        this.game = game;
        if (filteredByMode && definition != null) {
            definition.addCondition(new SearchCondition("mode", SearchOperator.EXACT, String.valueOf(mode)));
        }
        this.searchSpec = new SearchSpec(searchName, definition);
    }

    void setUser(User user) { this.user = user; }

    @Override
    public String getPath() {
        return game != null && game.getId() != null ? String.format("/service/games/%s/users", game.getId())
                : "/service/users";
    }

    @Override
    public HttpMethod getMethod() { return HttpMethod.GET; }
}
