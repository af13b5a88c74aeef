/*
 * Walks from the main menu through the season picker into the level list, pages it with swipes,
 * and starts level 1 by way of its help page.
 */
package com.cylavo.game.dartNinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylavo.game.dartNinja.scenes.LevelSelectScene;
import com.cylavo.game.dartNinja.scenes.SeasonScene;
import com.cylavo.game.dartNinja.scenes.StageScene;

import org.junit.Test;

/** Play, the season picker and the level list with its pages. */
public class LevelListTest extends GameTest {

	@Test
	public void pagesSwipeLockedLevelsIgnoreTapsAndLevelOneStartsAfterItsHelpPage() {
		device.tap(130, 420); // play
		assertTrue(device.scene() instanceof SeasonScene);
		device.tap(240, 287); // season 1
		assertTrue(device.scene() instanceof LevelSelectScene);
		// A 320-pixel swipe to the left turns to the next page. The five frames that follow let
		// the page settle before page is read.
		device.drag(400, 400, 80, 400, 6);
		device.waitFrames(5);
		assertEquals(1, game().page);
		device.drag(80, 400, 400, 400, 6);
		device.waitFrames(5);
		assertEquals(0, game().page);
		// The tap on the locked level must leave the scene unchanged.
		device.tap(350, 176); // level 2 is locked
		assertTrue(device.scene() instanceof LevelSelectScene);
		device.tap(130, 176); // level 1
		assertTrue(device.scene() instanceof StageScene);
		device.waitFrames(5);
		device.tap(348, 607); // play
		assertTrue(device.scene() instanceof LevelScene);
		assertEquals(0, ((LevelScene) device.scene()).stage);
	}
}
