/*
 * Checks that messages a scene sends reach the activity's game handler in the order they fall due,
 * that a delayed message waits for its time on the main looper, and that code 4 finishes the
 * activity.
 */
package com.cylavo.elfEngine;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	@Test
	public void messagesSentFromASceneReachTheActivity() {
		TestGameActivity activity = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		activity.scene.sendMessageDelayed(33, 10000);
		activity.scene.sendMessage(17);
		// idle runs only messages already due, so 33, delayed by 10,000 ms, is still pending and
		// only 17 is recorded.
		shadowOf(getMainLooper()).idle();
		assertEquals(asList(17), activity.messages);

		// Advancing the looper's clock by exactly that delay delivers 33 after 17.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(asList(17, 33), activity.messages);

		// 4 is the engine's own quit request.
		activity.scene.sendMessage(4);
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
