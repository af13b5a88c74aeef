/*
 * Tests the session's login and lifetime. It covers authentication against an unknown device and
 * then a newly registered one, a TaskController that reports only after authentication, the paths
 * of the user-context requests, and the session's timeout and settings read from JSON. Every test
 * uses the ServerTest session for g3, which has no user seeded.
 */
package com.scoreloop.client.android.core.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import com.scoreloop.client.android.core.model.AuthState;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.Provider;
import com.scoreloop.client.android.core.model.User;

public class SessionJobsTest extends ServerTest {

    @Test
    public void refusedLoginFailsThenANewDeviceLogsIn() throws Exception {
        // The server has no device with this identifier, so the first authentication is refused.
        session.getDeviceInfo().setIdentifier("unknown-device");
        final Listener refused = new Listener();
        new SessionAuthenticator(session, refused).authenticate();
        await(refused::done);
        assertEquals(1, refused.failed);
        assertEquals(AuthState.FAILED, session.getAuthState());

        // A second attempt on the same session is expected to register a new device. Afterward the
        // server holds that one device, and the session has taken its id and user.
        final Listener accepted = new Listener();
        new SessionAuthenticator(session, accepted).authenticate();
        await(accepted::done);
        assertEquals(1, accepted.completed);
        assertEquals(AuthState.AUTHENTICATED, session.getAuthState());
        final JSONObject device = server.items("/service/device").get(0);
        assertEquals(device.getString("id"), session.getDeviceInfo().getIdentifier());
        assertEquals(device.getString("user_id"), session.getUser().getId());
        assertEquals(6, session.getAmountRanges().size());
    }

    @Test
    public void controllerStartsOnceTheSessionIsAuthenticated() throws Exception {
        // The achievement controller needs the bundle on the game.
        game.setAchievableList(bundle());
        session.getDeviceInfo().setIdentifier("unknown-device");
        final int[] heard = new int[2];
        // heard[0] counts successes and heard[1] counts failures.
        final TaskController controller = TaskController.create(null, new ResultListener() {
            public void onSuccess(TaskController c) { heard[0]++; }
            public void onFailure(TaskController c, Throwable t) { heard[1]++; }
        }, new Provider("com.example.awards", AchievementTaskController.class));

        // The first attach meets the refused device and reports one failure and no success.
        controller.attach(null);
        await(() -> heard[1] == 1);
        assertEquals(0, heard[0]);

        // Attaching again authenticates afresh and succeeds, leaving exactly one registered
        // device.
        controller.attach(null);
        await(() -> heard[0] == 1);
        assertTrue(session.isAuthenticated());
        assertEquals(1, server.items("/service/device").size());
    }

    @Test
    public void userContextRequestsNameTheGameAndTheUser() throws Exception {
        final User user = new User();
        user.parseJson(json("{id:'u5'}"));
        // Both requests build the same path from game id g3 and user id u5.
        assertEquals("/service/games/g3/users/u5/context", new GetUserContextRequest(null, game, user).getPath());
        assertEquals("/service/games/g3/users/u5/context", new UpdateUserContextRequest(null, game, user).getPath());
    }

    @Test
    public void sessionTimesOutWhenIdlePastTheTimeout() throws Exception {
        final String[] characteristic = new String[1];
        session.setListener(new CharacteristicListener(json("{id:'g3'}")) {
            @Override
            public void onCharacteristic(String value) { characteristic[0] = value; }
        });
        // timeout is the string "1", which the one-second wait below relies on. characteristic
        // reaches the listener's onCharacteristic, and a JSON null for the download URL gives a
        // null URL.
        session.loadFromJson(json("{timeout:'1', characteristic:'night', direct_pay_url:'http://pay.example/1', "
                + "slapp_download_url:null}"));
        assertEquals("night", characteristic[0]);
        assertEquals("http://pay.example/1", session.getDirectPayUrl());
        assertNull(session.getSlappDownloadUrl());

        session.setAuthState(AuthState.AUTHENTICATED);
        // resetTimeout starts the idle clock. Right after it, the state is still AUTHENTICATED.
        session.resetTimeout();
        assertEquals(AuthState.AUTHENTICATED, session.getAuthState());
        Thread.sleep(1100);
        // The test expects isAuthenticated() to return true once after the timeout, while the
        // state reads TIMEOUT.
        assertTrue(session.isAuthenticated());
        assertEquals(AuthState.TIMEOUT, session.getAuthState());
        // resetTimeout does not revive a timed-out session: the state stays TIMEOUT and
        // isAuthenticated() is now false.
        session.resetTimeout();
        assertEquals(AuthState.TIMEOUT, session.getAuthState());
        assertFalse(session.isAuthenticated());
    }
}
