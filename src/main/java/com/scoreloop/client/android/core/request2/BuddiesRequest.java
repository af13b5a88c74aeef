/*
 * Builds a GET request for the buddies of one user within one game, identified by the user and the
 * CharacteristicListener passed as game. It sends no body, and every instance is tagged with the
 * class object.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONObject;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

class BuddiesRequest extends Request {

  static final Object TAG = BuddiesRequest.class;

  private User user;

  private CharacteristicListener game;

  public BuddiesRequest(final RequestSession session, final User user, final CharacteristicListener game) {
    super(session);
    this.user = user;
    this.game = game;
    setTag(TAG);
  }

  @Override
  public String getPath() {
    // Both identifiers are read here rather than in the constructor, so a null user or game only
    // fails when the path is built.
    return String.format("/service/users/%s/games/%s/buddies", user.getIdentifier(), game.getIdentifier());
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
