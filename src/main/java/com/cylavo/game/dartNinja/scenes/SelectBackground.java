/*
 * Draws the select_bg bitmap at the canvas origin on the background layer of the level-selection
 * scene, loading it through the inherited scene.
 */
package com.cylavo.game.dartNinja.scenes;

import android.graphics.Canvas;

import com.cylavo.elfEngine.Actor;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.R;

class SelectBackground extends Actor {
	
	final LevelSelectScene levelSelect;
	
	public SelectBackground(LevelSelectScene levelSelect, Scene parent) {
		super(parent, Layer.BACKGROUND);
		this.levelSelect=levelSelect;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.select_bg), 0, 0, paint);		
		
	}
	
	

}
