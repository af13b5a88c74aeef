/*
 * Draws the help_bg bitmap on the MEDIUM_SHOT layer, fetching it through the scene's bitmap cache
 * on every frame.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;

class HelpBackground extends BaseSprite {
	
	final LevelScreen parent;

	public HelpBackground(LevelScreen parent, Scene scene) {
		super(scene, Layer.MEDIUM_SHOT);
		
		this.parent = parent;
	}

	@Override
	public void draw(Canvas canvas) {
		
		// The offsets are fractions of the screen size, so a 480x800 screen puts the bitmap's
		// top-left corner at (16, 60).
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.help_bg),  0.03333333F * screenWidth, 0.075f * screenHeight, paint);
	}
}
