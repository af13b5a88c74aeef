/*
 * Pages through lists of games fetched from the server. A search is chosen either by user or by a
 * fixed list name, and each call loads one page into the shared PagedRange. The load methods and
 * setUser reset that state when the selection changes. loadRange then cancels any pending request
 * and submits a GamesRequest for the current offset and page size. handleResponse turns the
 * returned array into the range's items, which getGames returns, and nextRange and previousRange
 * move the offset to the neighbours the range computes.
 */
package com.scoreloop.client.android.core.request2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.DeviceInfo;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.Response;

/**
 * Controller for managing lists of games. The controller gives access to user-,
 * user related- and system provided lists of games. Thus, one can retrieve featured, popular or new
 * games.
 */
public class GameListController extends BaseRequest {

  /**
   * Holds the offset, page size and loaded items of the current search; resetSearch clears it.
   */
  private final PagedRange range;
  private boolean useSession;
  private String searchId;
  private User user;

  public GameListController(final RequestListener listener) {
    super(null, listener, false);
    this.range = new PagedRange();
    this.useSession = true;
    this.searchId = null;
    this.user = null;
  }

  /**
   * Only a different searchId resets the range and replaces the user. Repeating the same search
   * keeps both and reloads page zero.
   */
  private void startSearch(final String searchId, final User user) {
    if (this.searchId != searchId) {
      resetSearch();
      this.searchId = searchId;
      this.user = user;
    }
    loadRange(0);
  }

  private void loadRange(final int location) {
    cancelRequest();
    range.setOffset(location);
    // When useSession is set, the session's device info goes into the request as a filter;
    // otherwise the request has no filter.
    DeviceInfo filter = useSession ? getSession().getDeviceInfo() : null;
    final Request request = new GamesRequest(this, getRequestSession(), user, searchId, filter, location, range.getPageSize());
    // 10 * 60 * 1000L is 600,000 ms, that is ten minutes.
    request.setDelay(10 * 60 * 1000L);
    submitRequest(request);
  }

  private void resetSearch() {
    user = null;
    searchId = null;
    range.clear();
  }

  public void setPageSize(final int pageSize) {
    range.setPageSize(pageSize);
  }

  /**
   * Loads the games of the given user.
   */
  public void setUser(final User user) {
    // Null is rejected because resetSearch() also uses null to mean "no user".
    if (user == null) {
      throw new IllegalArgumentException("user must not be null");
    }
    // Users are compared with equals, so an equal user keeps the current range and only reloads
    // from offset 0.
    if (!user.equals(this.user)) {
      resetSearch();
      this.user = user;
    }
    loadRange(0);
  }

  @Override
  boolean handleResponse(final Request request, final Response response) {
    try {
      // A non-200 status and a missing array are treated alike and both surface as the rethrown
      // failure.
      if (response.getStatusCode() != HttpStatus.SC_OK || response.getJsonArray() == null) {
        throw new Exception("Request failed");
      }
      final List list = new ArrayList();
      final JSONArray array = response.getJsonArray();
      final int size = array.length();
      final CharacteristicListener sessionGame = getGame();
      for (int i = 0; i < size; ++i) {
        // Each array element wraps the game data under CharacteristicListener.JSON_KEY, and that
        // inner object is what gets parsed.
        final JSONObject object = array.getJSONObject(i).getJSONObject(CharacteristicListener.JSON_KEY);
        final CharacteristicListener candidate = new CharacteristicListener(object);
        // When an entry equals the session's game, the existing session object is refreshed from
        // the JSON and placed in the list instead of the new copy, so holders of the session game
        // see the new data.
        if (sessionGame != null && sessionGame.equals(candidate)) {
          sessionGame.parseJson(object);
          list.add(sessionGame);
        } else {
          list.add(candidate);
        }
      }
      range.setItems(list);
      return true;
    } catch (Throwable t) { throw rethrow(t); }
  }

  public List getGames() {
    return range.getItems();
  }

  public boolean hasNext() {
    return range.hasNextRange();
  }

  public boolean hasPrevious() {
    return range.hasPreviousRange();
  }

  public void nextRange() {
    if (!hasNext()) {
      throw new IllegalStateException("There's no next range");
    }
    // Before the range is initialized, offset 0 is loaded instead of a neighbour offset.
    if (range.isInitialized()) {
      loadRange(range.getNextOffset());
    } else {
      loadRange(0);
    }
  }

  public void previousRange() {
    if (!hasPrevious()) {
      throw new IllegalStateException("There's no previous range");
    }
    if (range.isInitialized()) {
      loadRange(range.getPreviousOffset());
    } else {
      loadRange(0);
    }
  }

  public void loadBuddyGames() {
    // Only buddy games are tied to the session user. The other lists pass no user, so GamesRequest
    // uses the global games path.
    startSearch("#buddy_games", getSessionUser());
  }

  public void loadFeaturedGames() {
    startSearch("#featured_games", null);
  }

  public void loadPopularGames() {
    startSearch("#popular_games", null);
  }

  public void loadNewGames() {
    startSearch("#new_games", null);
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged. The
    // RuntimeException return type lets callers write throw rethrow(t).
    throw (T) thrown;
  }

}
