/*
 * Season-picker backdrop: draws select_bg at the origin and the select_label bitmap on top of it.
 */
package com.cylavo.game.dartNinja.scenes;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.R;

class SelectBackgroundSprite extends BaseSprite {
	
	final SeasonScene season;

	public SelectBackgroundSprite(SeasonScene season, Scene parent) {
		super(parent, Layer.BACKGROUND);
		this.season=season;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.select_bg), 0, 0, paint);	
		// The label's corner sits at 5.625% of the screen width and 4.75% of its height, e.g. (27,
		// 38) on a 480×800 screen.
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.select_label), 0.05625f*screenWidth, 0.0475f*screenHeight, paint);
	}
	
	

}
