/*
 * Draws the bg_1121 bitmap at the canvas origin on the mid layer on every draw call; PlayScene
 * places it as the backdrop under its options panel.
 */
package com.cylavo.game.dartNinja.scenes;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.R;

class FixedBackground extends BaseSprite {
	
	

	public FixedBackground(Scene parent) {
		super(parent, Layer.MEDIUM_SHOT);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_1121), 0, 0, paint);		
		
	}
	
	

}
