/*
 * Renders a scene into an offscreen bitmap with native graphics and reads pixels back to check
 * that overlapping images stack by priority, not by the order they were added, and that a layer's
 * children are placed relative to the layer. It also checks that a recycled cached bitmap is
 * decoded again.
 */
package com.cylavo.elfEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.game.dartNinja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneDrawTest {

	/**
	 * Builds a solid 40x40 image and caches it under its own colour value, so every test image is
	 * a separate cache entry with no resource behind it.
	 */
	private static ImageActor image(Scene scene, TransformLayer layer, Layer priority, int color, float x, float y) {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		BitmapCache.bitmaps.put(color, bitmap);
		ImageActor actor = new ImageActor(scene, layer, priority);
		actor.setImage(color);
		actor.setPosition(x, y);
		return actor;
	}

	@Test
	public void sceneShowsComponentsAndNestedChildrenInPriorityOrder() {
		Scene scene = Robolectric.buildActivity(TestGameActivity.class).setup().get().scene;
		// Added first but of higher priority, so drawn over the green one.
		scene.addToMainLayer(image(scene, scene.getMainLayer(), Layer.FROEGROUND, Color.RED, 50, 50));
		scene.addToMainLayer(image(scene, scene.getMainLayer(), Layer.BACKGROUND, Color.GREEN, 60, 60));
		// The group sits at (100,100), so its child at (50,50) should land at (150,150) on screen.
		TransformLayer group = new TransformLayer(scene, Layer.LAYER_1, 100, 100, 100, 100);
		group.addComponent(image(scene, group, Layer.LAYER_1, Color.BLUE, 50, 50));
		scene.addToMainLayer(group);

		scene.update();
		Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		scene.draw(new Canvas(screen));

		// Taking each 40-pixel image as centred on its position, red spans 30 to 70 and green 40
		// to 80. So (65,65) lies in both and must show red on top, while (75,75) lies only in
		// green.
		assertEquals(Color.RED, screen.getPixel(65, 65));
		assertEquals(Color.GREEN, screen.getPixel(75, 75));
		assertEquals(Color.BLUE, screen.getPixel(150, 150));
	}

	@Test
	public void aRecycledBitmapIsDecodedAgainWhenLoaded() {
		BitmapCache.loadBitmap(RuntimeEnvironment.getApplication().getResources(), R.drawable.line);
		BitmapCache.recycle(R.drawable.line);
		// The second load must not return the recycled bitmap still held in the cache.
		assertFalse(BitmapCache.loadBitmap(RuntimeEnvironment.getApplication().getResources(), R.drawable.line).isRecycled());
	}
}
