/*
 * Tests paging through a game list and loading, filtering and marking a news feed. The list test
 * seeds six games, five of them on the featured list, and walks forward and back through two-game
 * pages. The feed tests start a second GameServer on port 80 to serve the feed. A shared load
 * helper turns the feed's callback into a blocking call that returns the item ids or rethrows the
 * callback's exception.
 */
package com.scoreloop.client.android.core.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.scoreloop.client.android.core.feed.Feed;
import com.scoreloop.client.android.core.feed.FeedItem;
import com.scoreloop.client.android.core.feed.ItemFilter;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.server.GameServer;

public class ListJobsTest extends ServerTest {

    @Test
    public void pagesThroughAGameList() throws Exception {
        seedLogin("{id:'u5', details:{currency:'coins', amount:'0'}}");
        // g1 to g5 are featured. g6 is only on #new_games, so it must never appear in the featured
        // pages.
        for (int i = 1; i <= 5; i++) {
            server.add("/service/games", json("{id:'g" + i + "', name:'Game " + i + "', lists:['#featured_games']}"));
        }
        server.add("/service/games", json("{id:'g6', lists:['#new_games']}"));
        final Listener listener = new Listener();
        final GameListController games = new GameListController(listener);
        // With two per page, the five featured games give the pages [g1, g2], [g3, g4] and [g5].
        games.setPageSize(2);

        games.loadFeaturedGames();
        // Each page request ends in one onCompleted, so the number of completions tells which page
        // has arrived.
        await(() -> listener.completed == 1);
        assertEquals("[g1, g2]", ids(games.getGames()));
        assertTrue(games.hasNext());
        assertFalse(games.hasPrevious());

        games.nextRange();
        await(() -> listener.completed == 2);
        assertEquals("[g3, g4]", ids(games.getGames()));
        // The server's g3 shares its id with the session's game, and the controller is expected to
        // hand back the session's own object for it rather than a new one.
        assertSame(game, games.getGames().get(0));

        games.nextRange();
        await(() -> listener.completed == 3);
        assertEquals("[g5]", ids(games.getGames()));
        assertFalse(games.hasNext());

        // Going back from the last page returns the middle page, not the first.
        games.previousRange();
        await(() -> listener.completed == 4);
        assertEquals("[g3, g4]", ids(games.getGames()));
    }

    @Test
    public void feedFiltersItemsAndKeepsTheirReadState() throws Exception {
        // The feed's host name is mapped to loopback by the hosts file the test JVM is given.
        final GameServer feedHost = new GameServer(80);
        try {
            final String path = "/games/com.example.darts/feed";
            feedHost.add(path, json("{id:'s1', title:'Welcome', sticky:true}"));
            feedHost.add(path, json("{id:'n1', title:'Season two', image:'http://img.example/2.png'}"));
            feedHost.add(path, json("{id:'n2', title:'Patch', description:'Fixes', link:'http://news.example/p'}"));
            final Feed feed = new Feed(null);

            // A first load with no marking lists all three items in server order.
            assertEquals("[s1, n1, n2]", load(feed, Feed.DEFAULT_FILTER, false));
            // A sticky-filtered load with markSelected set marks s1. The next default load is
            // expected to list s1 after the unmarked n1 and n2.
            assertEquals("[s1]", load(feed, Feed.STICKY_FILTER, true));
            assertEquals("[n1, n2, s1]", load(feed, Feed.DEFAULT_FILTER, false));
            final List<FeedItem> fresh = new ArrayList<FeedItem>();
            // NEW_FILTER leaves out the marked s1. The fresh list keeps the items themselves so
            // one can be read and changed below.
            assertEquals("[n1, n2]", load(feed, Feed.NEW_FILTER, false, fresh));
            assertEquals("http://img.example/2.png", fresh.get(0).getEnclosureUrl());
            // Marks n1 read through the item itself rather than through a load.
            fresh.get(0).setRead(true);

            // After reset, the new filter gives only n2, and the default list drops the read n1
            // and puts s1 first again.
            feed.reset();
            assertEquals("[n2]", load(feed, Feed.NEW_FILTER, false));
            assertEquals("[s1, n2]", load(feed, Feed.DEFAULT_FILTER, false));
            assertNull(feed.getLatestItem());
        } finally {
            feedHost.stop();
        }
    }

    @Test
    public void feedReportsAFailedFetchThenReadsEmptyElements() throws Exception {
        final Feed feed = new Feed(null);
        try {
            load(feed, Feed.DEFAULT_FILTER, true); // nothing serves the feed yet
            // Reached only if no error came back. The helper rethrows the callback's IOException,
            // which the catch expects.
            fail();
        } catch (IOException expected) {
        }
        final GameServer feedHost = new GameServer(80);
        try {
            feedHost.add("/games/com.example.darts/feed", json("{id:'e1', title:'Quiet', description:''}"));
            // A null filter and an empty description must still load the item.
            assertEquals("[e1]", load(feed, null, false));
        } finally {
            feedHost.stop();
        }
    }

    /**
     * Overload that collects the items in a throwaway list and keeps only their ids.
     */
    private static String load(Feed feed, ItemFilter filter, boolean markSelected) throws Exception {
        return load(feed, filter, markSelected, new ArrayList<FeedItem>());
    }

    private static String load(Feed feed, ItemFilter filter, boolean markSelected, List<FeedItem> out)
            throws Exception {
        // One-element arrays, because the lambda can capture only effectively final locals but
        // must hand back the error and the completion.
        final Exception[] error = new Exception[1];
        final boolean[] done = new boolean[1];
        assertTrue(feed.load((items, exception) -> {
            // Items can be null, for example on a failed fetch. Otherwise they are appended to
            // out, so a caller's list collects them.
            if (items != null) {
                out.addAll(items);
            }
            error[0] = exception;
            done[0] = true;
        }, markSelected, filter));
        await(() -> done[0]);
        // Rethrowing makes a failed fetch fail the calling test, unless the test catches it as the
        // failed-fetch test does.
        if (error[0] != null) {
            throw error[0];
        }
        final List<String> ids = new ArrayList<String>();
        for (FeedItem item : out) {
            ids.add(item.getIdentifier());
        }
        return ids.toString();
    }

    static String ids(List games) {
        final List<String> ids = new ArrayList<String>();
        for (Object game : games) {
            // Each element is cast to CharacteristicListener, so a list holding any other type
            // throws ClassCastException.
            ids.add(((CharacteristicListener) game).getId());
        }
        return ids.toString();
    }
}
