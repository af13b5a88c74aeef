/*
 * Tests the achievement jobs against a GameServer seeded for each test. AchievementsLoadTask
 * builds one achievement per award of the three-award bundle and marks those the logged-in user
 * achieved. AchievementSubmitTask posts an achievement and copies the server's answer back into
 * it. The @Before method logs in u5 and gives the game the awards a1 to a3, so every test runs as
 * u5 with known awards.
 */
package com.scoreloop.client.android.core.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import com.scoreloop.client.android.core.model.Achievement;

public class AchievementJobsTest extends ServerTest {

    @Before
    public void login() throws Exception {
        // ServerTest.seedLogin registers u5 with a device, so the tasks' requests run as u5.
        seedLogin("{id:'u5', login:'ann', details:{currency:'coins', amount:'20000'}}");
        game.setAchievableList(bundle());
    }

    @Test
    public void loadsFromTheServerOnceThenFromTheLocalStore() throws Exception {
        final String path = "/service/games/g3/achievements";
        // Of the two records, only u5's a2 counts. u9's a1 belongs to another user and must leave
        // a1 unachieved.
        server.add(path, json("{user_id:'u5', award_identifier:'a2', achieved:true}"));
        server.add(path, json("{user_id:'u9', award_identifier:'a1', achieved:true}"));
        final Listener listener = new Listener();
        final AchievementsLoadTask task = new AchievementsLoadTask(listener);
        assertFalse(task.hasLocalStore());
        task.loadAchievements();
        await(listener::done);
        assertEquals(1, listener.completed);
        // Three achievements, one per award in the bundle, not one per server record.
        assertEquals(3, task.getAchievements().size());
        assertTrue(task.findAchievement("a2").isAchieved());
        assertFalse(task.findAchievement("a1").isAchieved());
        // The first load leaves a local store behind, and the second load is expected to read from
        // it.
        assertTrue(task.hasLocalStore());

        // This a3 record is added after the store exists, so the second load must ignore it. The
        // load completes without awaiting the looper, and the achieved count stays at 1 (only a2).
        server.add(path, json("{user_id:'u5', award_identifier:'a3', achieved:true}"));
        task.loadAchievements();
        assertEquals(2, listener.completed);
        assertEquals(1, task.getAchievedCount());
    }

    @Test
    public void withoutTheLocalStoreTheOwnersAchievementsComeFromTheServer() throws Exception {
        server.add("/service/games/g3/achievements", json("{user_id:'u5', award_identifier:'a2', achieved:true}"));
        final Listener listener = new Listener();
        final AchievementsLoadTask task = new AchievementsLoadTask(listener);
        task.setUseLocalStore(false);
        task.loadAchievements();
        await(listener::done);
        assertTrue(task.findAchievement("a2").isAchieved());
    }

    @Test
    public void submitUpdatesTheCallersAchievement() throws Exception {
        // The achievement starts with no id and no user. The submit must fill the user from the
        // session and the id from the stored record.
        final Achievement achievement = new Achievement(game.getAchievableList(),
                json("{award_identifier:'a1', achieved:true}"));
        final Listener listener = new Listener();
        final AchievementSubmitTask task = new AchievementSubmitTask(listener);
        task.setAchievement(achievement);
        task.submit();
        await(listener::done);
        assertEquals(1, listener.completed);
        final JSONObject stored = server.items("/service/games/g3/achievements").get(0);
        assertEquals("u5", stored.getString("user_id"));
        // The id the server gave the stored record must now be in the caller's achievement, which
        // is what toJson(true) includes.
        assertEquals(stored.getString("id"), achievement.toJson(true).getString("id"));
        assertTrue(achievement.isAchieved());
    }
}
