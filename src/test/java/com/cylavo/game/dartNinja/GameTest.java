package com.cylavo.game.dartNinja;

import com.badlogic.gdx.math.Vector2;
import com.cylavo.game.dartNinja.effects.Dart;
import com.cylavo.game.dartNinja.effects.Level;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Runs the game on a new player's device; coordinates are screen pixels of the 480x800 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS, shadows = GameSurfaceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	protected Device device;

	@Before
	public void startGame() {
		// Each test starts with no saved data.
		device = new Device(true);
	}

	@After
	public void closeGame() {
		device.close();
	}

	/** Closes this game and starts it again on the same device, as the next launch does. */
	protected MainActivity relaunch() {
		device.close();
		// false keeps the data files, so what the closed game saved is read back.
		device = new Device(false);
		return game();
	}

	protected MainActivity game() {
		return device.activity();
	}

	/** Starts level index n as the level list does for a level without a help page. */
	protected Level play(int n) {
		// The index is set before the message; three frames let the level scene come up before it
		// is read.
		game().level = n;
		game().sendMessage(18);
		device.waitFrames(3);
		return ((LevelScene) device.scene()).view;
	}

	/** Holds the level's darts still at the given points, so that slashes can miss or hit them. */
	protected static void pin(Level level, float... xy) {
		for (int i = 0; i < level.targets.size(); i++) {
			Dart dart = (Dart) level.targets.get(i);
			dart.stuck = true;
			dart.setVelocity(new Vector2(0, 0));
			// Pairs are reused in turn when darts outnumber them: with four values, dart 2 gets
			// the first pair again. With no values, % 0 throws.
			dart.setPositionAndAngle(xy[2 * i % xy.length], xy[(2 * i + 1) % xy.length], 0);
		}
	}

	/** Wins level 1 with three cuts that keep the dart, and waits for the result screen. */
	protected Level win() {
		Level level = play(0);
		pin(level, 300, 450);
		slash(300);
		slash(640);
		device.drag(170, 100, 170, 790, 6);
		// 80 frames, 4 s at 50 ms, for the result screen to come up.
		device.waitFrames(80);
		return level;
	}

	/** A horizontal swipe across the whole board at height y. */
	protected void slash(float y) {
		device.drag(5, y, 475, y, 6);
		device.waitFrames(2);
	}
}
