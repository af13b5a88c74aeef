/*
 * Tests of cutting the board in a level: where the piece with the dart stays, cuts stopped by
 * metal, failing on a dart, spending an extra life, and how the progress bar draws its target
 * marker.
 */
package com.cylavo.game.dartNinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.cylavo.game.dartNinja.effects.Level;

import org.junit.Test;

/** Playing a level: cutting, metal edges, failing on a dart, extra lives and winning. */
public class LevelPlayTest extends GameTest {

	@Test
	public void aSwipeSplitsTheBoardAndThePieceWithTheDartStays() {
		Level level = play(0);
		pin(level, 240, 450);
		slash(300);
		assertTrue(level.controller.currentPath.containsPoint(new PointF(240, 450)));
		assertFalse(level.controller.currentPath.containsPoint(new PointF(240, 250)));
		// A cut that succeeded lowers elapsedTime below duration. The metal-edge test below uses
		// an unchanged value to mean nothing was cut.
		assertTrue(level.elapsedTime < level.duration);
		assertFalse(level.controller.finished);
	}

	@Test
	public void aSwipeStoppedByAMetalEdgeCutsNothing() {
		Level level = play(21); // its right edge is metal
		pin(level, 150, 300, 200, 300, 250, 300);
		slash(450);
		// The path must still be the very object from GameConfig, so the stopped swipe did not
		// replace it.
		assertSame(GameConfig.stages[21].path, level.controller.currentPath);
		assertEquals(level.duration, level.elapsedTime, 0.01f);
		device.drag(330, 100, 330, 790, 6); // plain top and bottom edges
		device.waitFrames(2);
		assertTrue(level.elapsedTime < level.duration);
	}

	@Test
	public void aSlashAcrossADartFailsAndTheLevelRestarts() {
		Level level = play(0);
		pin(level, 240, 450);
		slash(450);
		assertTrue(level.controller.finished);
		device.waitFrames(50);
		// After about 50 frames the scene holds a new Level for the same stage, which is how a
		// restart shows.
		assertNotSame(level, ((LevelScene) device.scene()).view);
		assertEquals(0, ((LevelScene) device.scene()).stage);
	}

	@Test
	public void anExtraLifeSavesASlashAcrossADart() {
		Level level = play(0);
		level.addExtraLife();
		pin(level, 240, 450);
		slash(450);
		assertFalse(level.controller.finished);
		assertEquals(0, level.getExtraLives());
	}

	@Test
	public void theProgressBarShowsTheWholeTargetMarkerAsTheFillNearsIt() {
		Level level = play(0);
		pin(level, 240, 450);
		// Puts the fill just past the stage's minRatio, so the fill reaches the marker.
		level.elapsedTime = level.duration * (GameConfig.stages[0].minRatio + 0.01f);
		device.waitFrames(2);
		// The bar spans x 20 to 460. With minRatio 0.5, left is round(20 + 220 - 19) = 221, and
		// the marker pixel (27, 12) is expected at screen (248, 32).
		int left = Math.round(20 + 440 * GameConfig.stages[0].minRatio - 19); // the fill ends at left + 23
		int marker = BitmapFactory.decodeResource(game().getResources(), R.drawable.endpoint).getPixel(27, 12);
		assertEquals(marker, device.screen().getPixel(left + 27, 20 + 12));
	}
}
