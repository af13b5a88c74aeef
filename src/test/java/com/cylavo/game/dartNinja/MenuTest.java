/*
 * Drives the main menu by tapping screen pixels and checks what each tap opens. It also covers
 * options that must survive a relaunch, the help pages, the achievement count and rank, and
 * whether the ad is shown. Each test sets saveData fields before tapping, so the screens read
 * those values.
 */
package com.cylavo.game.dartNinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.admob.android.ads.AdView;
import com.cylavo.game.dartNinja.achievement.AchievementActivity;
import com.cylavo.game.dartNinja.scenes.PlayScene;
import com.cylavo.game.dartNinja.scenes.SeasonScene;
import com.cylavo.game.dartNinja.scenes.StageScene;
import com.cylavo.more.MoreActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;

/** The main menu's buttons, options, help, achievements and the ad. */
public class MenuTest extends GameTest {

	/**
	 * Reads a text view of whichever activity is in front, which may be an activity other than the
	 * game.
	 */
	private String text(int id) {
		return ((TextView) device.foreground().findViewById(id)).getText().toString();
	}

	@Test
	public void everyMenuButtonOpensWhatItSays() {
		// The leaderboard shows this total, so it is set before the tap.
		game().saveData.totalScore = 1234;
		device.tap(130, 500); // hiscore
		assertTrue(device.foreground() instanceof LeaderboardsScreenActivity);
		// The first child of the content frame is the leaderboard view, which the assertion reads
		// as a TextView.
		View list = ((ViewGroup) device.foreground().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) list).getText().toString().contains("1. 1234"));
		// Back returns from each opened screen to the menu, so the next tap lands on the menu
		// again.
		device.back();
		device.tap(130, 575); // options
		assertTrue(device.scene() instanceof PlayScene);
		device.back();
		device.tap(130, 655); // help
		assertTrue(device.scene() instanceof StageScene);
		device.back();
		device.tap(370, 655); // more
		assertTrue(device.foreground() instanceof MoreActivity);
		device.back();
		device.tap(268, 305); // achievements
		assertTrue(device.foreground() instanceof AchievementActivity);
		device.back();
		device.tap(130, 420); // play
		assertTrue(device.scene() instanceof SeasonScene);
	}

	@Test
	public void effectsAndMusicTurnOffAndStayOffAfterARestart() {
		device.tap(130, 575); // options
		device.waitFrames(3);
		device.tap(240, 335); // effects
		device.tap(240, 480); // music
		assertTrue(game().getSoundManager().isSilent());
		assertTrue(game().getSoundManager().isMuted());
		device.back();
		// A second back leaves the menu and finishes the activity. That is a precondition for
		// relaunch, which then reads the saved options.
		device.back(); // leaves the game
		assertTrue(game().isFinishing());
		MainActivity again = relaunch();
		assertTrue(again.getSoundManager().isSilent() && again.getSoundManager().isMuted());
	}

	@Test
	public void helpShowsThePagesUnlockedSoFarWithNextAndBack() {
		// Index 0 of penalties is raised to 10, and the help then offers further pages.
		game().saveData.penalties.set(0, 10); // level 11 reached: two more pages
		device.tap(130, 655);
		device.waitFrames(8);
		Bitmap first = device.screen();
		device.tap(348, 607); // next
		device.waitFrames(3);
		// Next must change the picture, and Back must restore it pixel for pixel with sameAs. This
		// shows that the pages go back and forth without drifting.
		assertFalse(first.sameAs(device.screen()));
		device.tap(130, 607); // back
		device.waitFrames(3);
		assertTrue(first.sameAs(device.screen()));
	}

	@Test
	public void achievementsCountWhatWasReached() {
		// A totalTime of 150 reaches exactly one of the eight achievements, so the count reads
		// 1/8.
		game().saveData.totalTime = 150; // 100 slashes
		device.tap(268, 305);
		assertEquals("1/8", text(R.id.achievement_count));
		assertEquals(8, ((ListView) device.foreground().findViewById(R.id.achievements_list)).getAdapter().getCount());
	}

	@Test
	public void theRankFollowsThePointsOfTheAchievements() {
		// Two achievements worth 15 points in all must give rank 1 in penalties index 9. With all
		// eight reached, worth 200 points, the rank is expected to be 6.
		game().saveData.totalTime = 2500; // 100 and 2000 slashes: 15 points
		device.tap(268, 305);
		assertEquals(1, game().saveData.penalties.get(9));
		device.back();
		game().saveData.totalTime = 40000;
		game().saveData.totalThrows = 90000;
		game().saveData.bestScores.set(0, 20000);
		// These four totals together reach all eight achievements. The list is opened again so
		// that it recounts them.
		game().saveData.totalScore = 600000; // all eight: 200 points
		device.tap(268, 305);
		assertEquals("8/8", text(R.id.achievement_count));
		assertEquals(6, game().saveData.penalties.get(9));
	}

	@Test
	public void theAdShowsOnScenesThatAskForIt() {
		// The ad view is found once in the window and then checked after each scene change.
		View ad = find(game().getWindow().getDecorView());
		device.tap(130, 420); // season picker sends 30
		assertEquals(View.VISIBLE, ad.getVisibility());
		device.tap(240, 287); // level list sends 31
		assertEquals(View.INVISIBLE, ad.getVisibility());
	}

	/**
	 * Depth-first search through the view tree that returns the first AdView found, or null if
	 * there is none.
	 */
	private static View find(View v) {
		if (v instanceof AdView) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}
}
