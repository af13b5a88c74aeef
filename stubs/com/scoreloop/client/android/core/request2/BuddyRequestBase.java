// Stand-in for the SDK's base of buddy-list requests (not part of the fragment): the game, the list's owner
// and the buddy; subclasses give the path, method and body.
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

class BuddyRequestBase extends Request {
    protected final CharacteristicListener game;
    protected final User owner;
    protected final User user;

    BuddyRequestBase(RequestSession session, CharacteristicListener game, User owner, User user) {
        super(session);
        this.game = game;
        this.owner = owner;
        this.user = user;
    }
}
