/*
 * Runs the SDK's request jobs one after another against a local GameServer and prints how each
 * ended and what it produced, without asserting anything. A single static listener writes the
 * outcome of the latest call to ended. print waits until that field is set, prints it with the
 * result supplier's value, then clears it. So each job must be started and handed to print before
 * the next one starts.
 */
package com.scoreloop.client.android.core.request2;

import static com.scoreloop.client.android.core.request2.ServerTest.await;
import static com.scoreloop.client.android.core.request2.ServerTest.json;

import android.app.Application;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.scoreloop.client.android.core.model.AchievableList;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.ClientSession;
import com.scoreloop.client.android.core.request.ClientConfig;
import com.scoreloop.client.android.core.server.GameServer;

/**
 * The SDK fragment's jobs, called as its callers call them, against the stand-in GameServer; it prints
 * what each call gave back. Not a test:
 * mvn -B test -Dtest=LeaderboardExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE, application = Application.class)
public class LeaderboardExample {

    /** How the call just made ended, as its listener heard it. */
    private static String ended;
    /**
     * Shared by every job and keeps only the latest outcome, so the jobs must run one at a time.
     */
    private static final RequestListener LISTENER = new RequestListener() {
        public void onCompleted(BaseRequest request) { ended = "completed"; }
        public void onFailed(BaseRequest request, Exception error) { ended = "failed, " + error; }
    };

    @Test
    public void run() throws Exception {
        final GameServer server = new GameServer(0);
        // Three featured games with a page size of 2 give a full first page, then a one-game
        // second page with no page after it.
        for (int i = 1; i <= 3; i++) {
            server.add("/service/games", json("{id:'game-" + i + "', lists:['#featured_games']}"));
        }
        final CharacteristicListener game = new CharacteristicListener(json("{id:'darts', identifier:'com.example.darts'}"));
        // Achievement accepts only these award identifiers, so first_cut below must be one of
        // them.
        game.setAchievableList(new AchievableList(json("{id:'awards', awards:[{identifier:'first_cut'}, {identifier:'ten_levels'}]}")));
        // The client is built with the server's base URL, so every request goes to the local
        // server.
        final ClientSession session = new Client(RuntimeEnvironment.getApplication(),
                new ClientConfig(server.getBaseUrl()), game).getSession();

        new SessionAuthenticator(session, LISTENER).authenticate();
        // The supplier is evaluated only after print has waited for the authentication to end.
        print("login", () -> "device " + session.getDeviceInfo().getIdentifier() + ", user " + session.getUser().getId());

        final Achievement achievement = new Achievement(game.getAchievableList(),
                json("{award_identifier:'first_cut', achieved:true}"));
        final AchievementSubmitTask submit = new AchievementSubmitTask(LISTENER);
        submit.setAchievement(achievement);
        submit.submit();
        // toJson(true) includes the id the server gave the submitted achievement.
        print("submit achievement", () -> achievement.toJson(true));

        final AchievementsLoadTask load = new AchievementsLoadTask(LISTENER);
        load.loadAchievements();
        print("load achievements", () -> load.getAchievedCount() + " of " + load.getAchievements().size() + " achieved");

        final GameListController games = new GameListController(LISTENER);
        games.setPageSize(2);
        games.loadFeaturedGames();
        // Reuses ListJobsTest.ids to turn the page into a list of game ids.
        print("featured games", () -> ListJobsTest.ids(games.getGames()) + ", more: " + games.hasNext());
        // nextRange starts another request, so print waits for the listener again before it reads
        // the page.
        games.nextRange();
        print("next page", () -> ListJobsTest.ids(games.getGames()) + ", more: " + games.hasNext());

        final ReportRequest report = new ReportRequest(LISTENER);
        report.setReportType(ReportRequest.ABUSE_REPORT_TYPE);
        report.setTarget(ReportRequest.INFERRED_TARGET);
        report.addRecipients(ReportRequest.ALL_ADMINISTRATORS);
        report.setDescription("cheating");
        report.submit();
        print("report", () -> report.getReportData());
        server.stop();
    }

    /** Waits for the call just made to end, then prints how it ended and what it gave back. */
    private static void print(String call, Callable<Object> result) throws Exception {
        // Runs the main looper until LISTENER sets ended. await fails the run once its ten-second
        // limit has passed.
        await(() -> ended != null);
        System.out.println(call + ": " + ended + "; " + result.call());
        // Clearing ended lets the next print wait for the next job instead of returning at once.
        ended = null;
    }
}
