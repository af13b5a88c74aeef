/*
 * Tests the pause menu, the skip dialog, the back key inside a level and the rate dialog. All taps
 * use fixed screen coordinates, and waitFrames gives each dialog time to appear or close before
 * the next tap.
 */
package com.cylavo.game.dartNinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cylavo.game.dartNinja.effects.Level;
import com.cylavo.game.dartNinja.scenes.LevelSelectScene;
import com.cylavo.game.dartNinja.scenes.MainMenuScene;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pause menu, the back key in a level and the rate dialog. */
public class PauseAndQuitTest extends GameTest {

	/**
	 * Taps the pause button and waits eight frames so the menu is shown before the scene is
	 * returned.
	 */
	private LevelScene pause() {
		device.tap(38, 690);
		device.waitFrames(8);
		return (LevelScene) device.scene();
	}

	@Test
	public void pauseResumesReplaysAndLeavesForTheLevels() {
		Level level = play(0);
		LevelScene scene = pause();
		assertTrue(scene.pauseMenuShown);
		device.tap(375, 280); // resume
		device.waitFrames(8);
		assertFalse(scene.pauseMenuShown);
		pause();
		device.tap(255, 280); // replay
		assertNotSame(level, ((LevelScene) device.scene()).view);
		pause();
		device.tap(130, 280); // levels
		assertTrue(device.scene() instanceof LevelSelectScene);
	}

	/** Whether the screen shows the skip dialog's YES button (its face beside the word). */
	private boolean showsYes() {
		// The skip dialog counts as open only if the pixel 55 to the left of the YES tap point, at
		// (267, 375), matches pixel (10, 30) of the yes_a image.
		Bitmap yes = BitmapFactory.decodeResource(game().getResources(), R.drawable.yes_a);
		return device.screen().getPixel(322 - 55, 375) == yes.getPixel(10, 30);
	}

	@Test
	public void skipAsksThenYesSpendsASkipPointAndNoResumesTheLevel() {
		game().saveData.bonusCount = 1;
		Level level = play(0);
		pin(level, 300, 450);
		pause();
		// Skip opens a dialog with YES at x 322 and NO at x 166 on the row y 375.
		device.tap(178, 375); // skip
		device.waitFrames(8);
		assertTrue(showsYes());
		device.tap(322, 375); // yes
		// YES spends the single skip point and unlocks level index 1.
		assertEquals(0, game().saveData.bonusCount);
		assertEquals(1, game().saveData.unlocked.get(1));
		// The level is still running after YES, so NO must close the dialog.
		device.tap(166, 375); // no
		device.waitFrames(10);
		assertFalse(showsYes());
		// A slash made after the dialog closes must still lower elapsedTime, which shows the level
		// resumed.
		float left = level.elapsedTime;
		slash(300);
		assertTrue(level.elapsedTime < left);
		// After a relaunch the unlock is still there, so it was saved.
		assertEquals(1, relaunch().saveData.unlocked.get(1));
	}

	@Test
	public void backAsksFirstThenNoResumesAndYesClosesTheGame() {
		play(0);
		LevelScene scene = (LevelScene) device.scene();
		device.back();
		// askBeforeLeaving turns false while the quit dialog is open and true again after NO.
		assertFalse(scene.askBeforeLeaving); // the quit dialog is open
		device.waitFrames(8);
		device.tap(166, 375); // no
		device.waitFrames(10);
		assertTrue(scene.askBeforeLeaving);
		assertFalse(game().isFinishing());
		device.back();
		device.waitFrames(8);
		device.tap(322, 375); // yes
		assertTrue(game().isFinishing());
	}

	@Test
	public void backLeavesALevelThatWasPlayed() {
		win();
		device.back();
		assertTrue(device.scene() instanceof MainMenuScene);
	}

	@Test
	public void theRateDialogOpensTheStorePageOnceOnYes() {
		// Index 11 of penalties is set to 6, and the next level start shows the rate dialog.
		game().saveData.penalties.set(11, 6);
		play(0);
		LevelScene scene = (LevelScene) device.scene();
		assertTrue(scene.rateDialogShown);
		device.waitFrames(8);
		device.tap(322, 375); // yes
		// The store link has no activity of this app, so Device records it in opened rather than
		// starting an activity.
		assertEquals("market://details?id=com.cylavo.game.dartNinja", String.valueOf(device.opened.getData()));
		// After YES the value is 100, so the second play below shows no dialog.
		assertEquals(100, game().saveData.penalties.get(11));
		assertFalse(scene.rateDialogShown);
		play(0);
		assertFalse(((LevelScene) device.scene()).rateDialogShown);
	}

	@Test
	public void theRateDialogWithNoStoreOnTheDeviceLeavesTheGameRunning() {
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
		// activity resolves. The game must survive that.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		game().saveData.penalties.set(11, 6);
		play(0);
		device.waitFrames(8);
		device.tap(322, 375); // yes
		assertFalse(((LevelScene) device.scene()).rateDialogShown);
		assertFalse(game().isFinishing());
	}
}
