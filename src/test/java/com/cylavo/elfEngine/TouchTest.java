/*
 * Sends touches to the activity and logs which scene handlers see them. A handler returning false
 * lets the touch go on to lower priorities, and true stops it. A button takes the touches over it
 * and fires its pending action only on a release inside it.
 */
package com.cylavo.elfEngine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {
	private final List<String> log = new ArrayList<>();
	private TestGameActivity activity;

	/**
	 * Positions are given in scene units and divided by the scene's scale to make screen
	 * coordinates.
	 */
	private void touch(int action, float x, float y) {
		Scene scene = activity.scene;
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				x / scene.getScaleX(), y / scene.getScaleY(), 0));
	}

	private void listen(Layer priority, final String name, final boolean takes) {
		// log.add returns true, so the handler's result is just takes.
		activity.scene.addTouchHandler(event -> log.add(name) && takes, priority);
	}

	@Test
	public void touchesReachTheFirstTakerAndAButtonFiresOnlyOnReleaseInside() {
		activity = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		// A blank 40x40 bitmap under key -1 gives the button its size; centred at (100,100) it
		// spans 80 to 120, so (110,110) is inside and (200,200) outside.
		BitmapCache.bitmaps.put(-1, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		TouchButton button = new TouchButton(activity.scene, Layer.BUTTON, Layer.BUTTON, -1, -1);
		button.setPosition(100, 100);
		button.setPendingAction(7);
		button.setListener(new IntCallback() {
			@Override
			public void onResult(int result) {
				log.add("action " + result);
			}
		});
		listen(Layer.AREA, "below", true);
		listen(Layer.FOREGROUND_BUTTON, "above", false);

		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 110, 110);
		// The button takes both the down and the up, so below sees neither, and the release inside
		// fires action 7.
		assertEquals(asList("above", "above", "action 7"), log);

		log.clear();
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 200, 200);
		touch(MotionEvent.ACTION_UP, 200, 200);
		// After the touch leaves the button, the move and the up pass through to below, and no
		// action fires.
		assertEquals(asList("above", "above", "below", "above", "below"), log);
	}
}
