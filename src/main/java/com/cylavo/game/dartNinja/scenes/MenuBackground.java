/*
 * Draws the bg_01 bitmap at the canvas origin on the background layer behind the main menu
 * buttons.
 */
package com.cylavo.game.dartNinja.scenes;

import android.graphics.Canvas;

import com.cylavo.elfEngine.Actor;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.R;

class MenuBackground extends Actor {
	
	final MainMenuScene menu;

	public MenuBackground(MainMenuScene menu, Scene parent) {
		super(parent, Layer.BACKGROUND);
		this.menu=menu;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_01), 0, 0, paint);		
		
	}
	
	

}
