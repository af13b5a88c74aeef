/*
 * Builds the GET request that GameListController sends for one page of games. The path is per user
 * when a user is given and global otherwise. The JSON data always carries offset and per_page, and
 * it adds a search_list naming the list only when a searchId is set. That search_list carries a
 * playable_by_device condition only when a device filter is present. For example, searchId
 * "#new_games" with offset 20, perPage 10 and no filter yields offset 20, per_page 10 and a
 * search_list holding only the id.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.DeviceInfo;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

class GamesRequest extends Request {

  final GameListController controller;

  private final int offset;
  private final int perPage;
  private final User user;
  private final String searchId;
  private final DeviceInfo filter;

  public GamesRequest(final GameListController controller, RequestSession session, User user, String searchId, DeviceInfo filter, int offset, int perPage) {
    super(session);
    this.controller = controller;
    this.offset = offset;
    this.perPage = perPage;
    this.user = user;
    this.searchId = searchId;
    this.filter = filter;
  }

  @Override
  public String getPath() {
    return user != null ? String.format("/service/users/%s/games", user.getIdentifier()) : "/service/games";
  }

  @Override
  public JSONObject getData() {
    final JSONObject json = new JSONObject();
    try {
      json.put("offset", offset);
      json.put("per_page", perPage);
      if (searchId != null) {
        final JSONObject searchList = new JSONObject();
        searchList.put("id", searchId);
        if (filter != null) {
          final SearchDefinition definition = new SearchDefinition();
          // The condition requires an exact match on the filter device's identifier.
          definition.addCondition(new SearchCondition("playable_by_device", SearchOperator.EXACT, filter.getIdentifier()));
          searchList.put("definition", definition.toJson());
        }
        json.put("search_list", searchList);
      }
    } catch (JSONException e) {
      // A JSONException is rethrown unchecked, so callers of getData never handle it.
      throw new IllegalStateException(e);
    }
    return json;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }
}
