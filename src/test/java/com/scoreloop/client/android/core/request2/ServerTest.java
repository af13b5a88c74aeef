/*
 * Base for the request tests. Before each test it starts a GameServer on port 0 and builds the
 * game g3 and a Client session pointed at that server. It stops the server after each test.
 * Helpers build JSON, the three-award bundle and a seeded login. await pumps the Robolectric main
 * looper until a condition holds, and Listener counts completions and failures.
 */
package com.scoreloop.client.android.core.request2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.scoreloop.client.android.core.model.AchievableList;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.ClientSession;
import com.scoreloop.client.android.core.request.ClientConfig;
import com.scoreloop.client.android.core.server.GameServer;

/** Starts the stand-in server and a default session for game g3 ("com.example.darts") on it. */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE, application = Application.class)
public abstract class ServerTest {
    /**
     * Package-private so the tests in this package can read and seed these fields directly. Each
     * is replaced before every test.
     */
    GameServer server;
    ClientSession session;
    CharacteristicListener game;

    @Before
    public void startServer() throws Exception {
        server = new GameServer(0);
        // The session's game. Its id g3 forms the /service/games/g3/... paths the tests check.
        game = new CharacteristicListener(json("{id:'g3', identifier:'com.example.darts', name:'Darts'}"));
        session = new Client(RuntimeEnvironment.getApplication(), new ClientConfig(server.getBaseUrl()), game)
                .getSession();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static JSONObject json(String text) throws JSONException {
        return new JSONObject(text);
    }

    static AchievableList bundle() throws JSONException {
        return new AchievableList(json("{id:'b1', awards:[{identifier:'a1'}, {identifier:'a2'}, {identifier:'a3'}]}"));
    }

    /** Registers a device for the user on the server and gives it to the session. */
    void seedLogin(String user) throws JSONException {
        // The id comes from the server's stored copy. The device id is d- plus the user id, so u5
        // gives d-u5.
        final String id = server.add("/service/users", json(user)).getString("id");
        server.add("/service/device", json("{id:'d-" + id + "', user_id:'" + id + "'}"));
        // The session now carries the device the server links to this user, so later requests run
        // as that user.
        session.getDeviceInfo().setIdentifier("d-" + id);
    }

    /** Runs the main looper until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The ten-second limit: after it, the assertion fails with "timed out".
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Robolectric's main looper runs its queued tasks only when idled. The short sleep
            // gives background work time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Counts each outcome and keeps the latest error. done() is true after the first outcome of
     * either kind.
     */
    static class Listener implements RequestListener {
        int completed;
        int failed;
        Exception error;

        public void onCompleted(BaseRequest request) { completed++; }

        public void onFailed(BaseRequest request, Exception error) {
            failed++;
            this.error = error;
        }

        boolean done() { return completed + failed > 0; }
    }
}
