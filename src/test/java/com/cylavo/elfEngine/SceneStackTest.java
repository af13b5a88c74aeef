/*
 * Moves through the activity's scene stack by push, replace, the back key and pop, checking after
 * each step which scene the game thread holds, and that popping the bottom scene finishes the
 * activity.
 */
package com.cylavo.elfEngine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneStackTest {

	@Test
	public void pushReplacePopAndBackMoveBetweenScenesAndPoppingTheLastQuits() {
		TestGameActivity activity = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		// The surface is created so the game thread runs, and the finally block destroys it even
		// when an assertion fails.
		GameView view = activity.createSurface();
		Scene first = activity.scene;
		Scene second = new TestGameActivity.TestScene(activity);
		Scene replaced = new TestGameActivity.TestScene(activity);
		Scene third = new TestGameActivity.TestScene(activity);
		try {
			activity.pushScene(second);
			activity.pushScene(replaced);
			// Replace swaps the top, so the stack is first, second, third and replaced is gone;
			// back therefore lands on second.
			activity.replaceScene(third);
			assertSame(third, activity.getGameThread().scene);

			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertSame(second, activity.getGameThread().scene);
			activity.popScene();
			assertSame(first, activity.getGameThread().scene);
			assertFalse(activity.isFinishing());

			activity.popScene();
			assertTrue(activity.isFinishing());
		} finally {
			view.surfaceDestroyed(view.getHolder());
		}
	}
}
