/*
 * Tests of dart kinds and of the bonus a long cut gives. Each test starts a stage with play, holds
 * its darts still with pin, and pauses the game thread. After that, the level advances only
 * through the update calls the test makes and the frames it lets pass.
 */
package com.cylavo.game.dartNinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cylavo.game.dartNinja.effects.Dart;
import com.cylavo.game.dartNinja.effects.Level;

import org.junit.Test;

/** Dart kinds and the bonuses that long cuts give from stage 16 on. */
public class DartsAndBonusesTest extends GameTest {

	@Test
	public void anExplodingDartBurstsIntoThreeSmallOnes() {
		Level level = play(5); // stage 6 has one exploding dart
		pin(level, 240, 450);
		device.scene().pauseGameThread();
		device.waitFrames(2);
		// Steps the level at most 1200 times and stops as soon as the single dart has changed into
		// something else, so the assertion below sees the state right after the burst.
		for (int i = 0; i < 1200 && level.targets.size() == 1; i++) {
			level.update();
		}
		assertEquals(3, level.targets.size());
	}

	@Test
	public void aLongCutGivesASlowBonusThatSlowsTheDartsWhenTapped() {
		Level level = play(15);
		// Four values pin two darts, at (300, 450) and (330, 450). This leaves the strip left of x
		// = 150 free for the cut.
		pin(level, 300, 450, 330, 450);
		device.scene().pauseGameThread();
		device.drag(150, 100, 150, 790, 6); // cuts a long strip away
		level.update();
		assertEquals(1, level.bonuses.size());
		// The game thread runs for one frame so that the new bonus is drawn onto the surface that
		// screen() copies.
		device.scene().resumeGameThread();
		device.waitFrames(1);
		device.scene().pauseGameThread();
		Bitmap icon = BitmapFactory.decodeResource(game().getResources(), R.drawable.slowbuff);
		int colour = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 4);
		Bitmap screen = device.screen();
		// Averages the positions of every pixel with the icon's colour. Because the sums are
		// longs, the tap point is truncated: matches at (200, 300) and (211, 311) give a tap at
		// (205, 305).
		long sx = 0, sy = 0, n = 0;
		for (int y = 100; y < screen.getHeight(); y++) { // below the progress bar
			for (int x = 0; x < screen.getWidth(); x++) {
				if (screen.getPixel(x, y) == colour) {
					sx += x;
					sy += y;
					n++;
				}
			}
		}
		device.tap(sx / n, sy / n);
		assertEquals(2, level.targets.size());
		for (Object dart : level.targets) {
			assertTrue(((Dart) dart).slowRequested);
		}
	}
}
