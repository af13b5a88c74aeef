/*
 * Requests buddy recommendations through the user-search base class under the fixed list name
 * "#recommended_buddies". The constructor sets the reference user, and getData replaces the
 * inherited body with a user_id plus the search spec's JSON extended by per_page.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.RequestSession;

class RecommendedBuddiesRequest extends UserSearchRequest {

  public RecommendedBuddiesRequest(
      final RequestSession session,
      final CharacteristicListener game,
      boolean filteredByMode,
      int mode,
      User user) {

    // The final null is passed as the base class's last argument; the user is supplied afterwards
    // through setUser.
    super(
        session,
        game,
        filteredByMode,
        mode,
        "#recommended_buddies",
        null);
    setUser(user);
  }

  @Override
  public JSONObject getData() {
    final JSONObject body = new JSONObject();
    final JSONObject user = new JSONObject();
    try {
      // This dereferences the inherited user field, so a null user fails here with
      // NullPointerException.
      user.put("user_id", this.user.getIdentifier());
      body.put("user", user);
      final JSONObject searchList = searchSpec.toJson();
      searchList.put("per_page", perPage);
      body.put("search_list", searchList);
    } catch (final JSONException e) {
      throw new IllegalStateException("Invalid data", e);
    }
    return (body);
  }

}
