/*
 * Loads every entry of GameConfig.stages into a fresh LevelScene and checks that it has one target
 * per point and the stage's own path object.
 */
package com.cylavo.game.dartNinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Every stage of GameConfig loads into a level. */
public class GameConfigTest extends GameTest {

	@Test
	public void everyStageLoads() {
		for (int i = 0; i < GameConfig.stages.length; i++) {
			// The scene is built and started directly, without the message that play sends, so no
			// device input is involved.
			LevelScene scene = new LevelScene(game(), 1, i);
			scene.start();
			assertEquals(GameConfig.stages[i].points.size(), scene.view.targets.size());
			assertSame(GameConfig.stages[i].path, scene.view.controller.currentPath);
		}
	}
}
