/*
 * Paints one background bitmap at the canvas origin, picked by the level scene's stage in blocks
 * of ten and read afresh on every draw.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;

class LevelBackground extends BaseSprite {

	final LevelScene level;

	public LevelBackground(LevelScene level, Scene scene) {
		super(scene, Layer.BACKGROUND);
		this.level = level;
	}

	@Override
	public void draw(final Canvas c) {
		// Integer division truncates toward zero, so stages -9 to 9 give 0 and the first image, 25
		// gives 2, and 50 or more draws nothing.
		if (level.stage / 10 == 0) {
			c.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.bg_0111),
					0, 0, paint);
		} else if (level.stage / 10 == 1) {
			c.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.bg_1121_2),
					0, 0, paint);
		} else if (level.stage / 10 == 2) {
			c.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.bg_2131),
					0, 0, paint);
		} else if (level.stage / 10 == 3) {
			c.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.bg_3141),
					0, 0, paint);
		} else if (level.stage / 10 == 4) {
			c.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.bg_4150),
					0, 0, paint);
		}
	}

}
