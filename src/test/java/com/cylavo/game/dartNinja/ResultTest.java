/*
 * Plays one level to a win on the simulated device, then checks the result screen. It checks what
 * the win writes to the save data and keeps across a relaunch, and where the submit, replay, next
 * and levels buttons lead. Each test starts from the inherited win() and taps fixed screen
 * coordinates.
 */
package com.cylavo.game.dartNinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.cylavo.game.dartNinja.effects.Level;
import com.cylavo.game.dartNinja.scenes.LevelSelectScene;
import com.cylavo.game.dartNinja.scenes.StageScene;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;

/** The result screen after a won level, and the progress it saves. */
public class ResultTest extends GameTest {

	@Test
	public void aWinSavesBestsUnlocksTheNextLevelAndGrantsSkipPoints() {
		// Starts from 10 star points. The test expects this fast win to end with exactly one
		// bonus, level index 1 unlocked, and stage 0's best score equal to the total. Both the
		// unlock and the bonus count must survive relaunch().
		game().saveData.starPoints = 10;
		Level level = win();
		// The win must have taken less than stage 0's minRatio share of the level's duration,
		// which is the case the bonus assertions cover.
		assertTrue(level.elapsedTime / level.duration < GameConfig.stages[0].minRatio);
		SaveData data = game().saveData;
		assertEquals(1, data.unlocked.get(1));
		assertTrue((Integer) data.bestScores.get(0) > 0 && (Integer) data.levelStars.get(0) > 0);
		assertEquals(data.bestScores.get(0), data.totalScore);
		assertEquals(1, data.bonusCount);
		SaveData loaded = relaunch().saveData;
		assertEquals(1, loaded.unlocked.get(1));
		assertEquals(1, loaded.bonusCount);
	}

	@Test
	public void replayAndNextStartLevelsAndSubmitShowsTheScore() {
		Level first = win();
		device.tap(388, 440); // submit
		assertTrue(device.foreground() instanceof LeaderboardsScreenActivity);
		device.back();
		device.tap(250, 590); // replay
		// A replay must build a new level view rather than reuse the one that was just won.
		assertNotSame(first, ((LevelScene) device.scene()).view);
		Level second = win();
		device.tap(370, 590); // next: level 2 has no help page
		assertNotSame(second, ((LevelScene) device.scene()).view);
		// Stage index 1 is the second level, so next went straight into it.
		assertEquals(1, ((LevelScene) device.scene()).stage);
	}

	@Test
	public void nextOpensTheHelpPageWhereOneExists() {
		win();
		game().level = 4; // as if level 5 was won: level 6 has a help page
		device.tap(370, 590);
		assertTrue(device.scene() instanceof StageScene);
	}

	@Test
	public void levelsLeavesForTheLevelList() {
		win();
		// The levels button sits at the left of the same row as replay and next.
		device.tap(125, 590);
		assertTrue(device.scene() instanceof LevelSelectScene);
	}
}
