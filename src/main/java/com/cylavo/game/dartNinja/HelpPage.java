/*
 * Draws one page of the help screen on each frame: the parent's page index picks a block of
 * hard-coded text lines and one picture. Text positions are fractions of the screen width and
 * height, and text sizes are multiplied by the display density, so the layout scales with the
 * device. The paint is shared by all pages, so every case sets its own text size before it draws.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;

/**
 * Help text and a picture for the page chosen by parent.page; indexes outside 0 to 6 draw
 * nothing.
 */
class HelpPage extends BaseSprite {
   
	final LevelScreen parent;

	public HelpPage(LevelScreen parent, Scene scene) {
		super(scene, Layer.FROEGROUND);
		
		this.parent = parent;
	}

	@Override
	public void draw(Canvas canvas) {
		// The index is read on every draw, so changing parent.page switches the page on the next
		// frame with no rebuild.
		switch (parent.page) {
		case 0:
			// At density 1.5 this size of 24 becomes 36 pixels; later cases use 26 for headings
			// and 28 for body text.
			paint.setTextSize(24*GameConfig.density);
			// Lines step down by 0.03875 of the height, about 31 pixels on an 800-pixel-high
			// screen.
			canvas.drawText("Slash the board small",0.18749999F*screenWidth,0.23625f*screenHeight, paint);
			canvas.drawText("enough to complete",0.18749999F*screenWidth,0.275f*screenHeight, paint);
			canvas.drawText("the level, and darts",0.18749999F*screenWidth,0.31375f*screenHeight, paint);
			canvas.drawText("need to stay together!",0.18749999F*screenWidth,0.3525f*screenHeight, paint);
			canvas.drawText("",0.18749999F*screenWidth,0.39125f*screenHeight, paint);
			// Pages 0 and 2 place their picture near the left text margin, just under the text;
			// the other pages place it right of center, at 0.583 of the width and 0.515 of the
			// height.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.helpinfo01),0.179166667f*screenWidth,0.39125f*screenHeight, paint);
			break;
		case 1:
			paint.setTextSize(26*GameConfig.density);
			canvas.drawText("Explode dart:",0.18749999F*screenWidth,0.23625f*screenHeight, paint);
			// The body lines under the heading use a larger size and a wider step of 0.05125 of
			// the height.
			paint.setTextSize(28*GameConfig.density);
			canvas.drawText("Ooops!  It will",0.18749999F*screenWidth,0.3125f*screenHeight, paint);
			canvas.drawText("explode soon!",0.18749999F*screenWidth,0.36375f*screenHeight, paint);
			canvas.drawText("So,hurry up!",0.18749999F*screenWidth,0.415f*screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.dartexplode),0.583333333f*screenWidth,0.515f*screenHeight, paint);
			break;
		case 2:
			paint.setTextSize(26*GameConfig.density);
			canvas.drawText("The metal edges",0.18749999F*screenWidth,0.23625f*screenHeight, paint);
			// Page 2 keeps size 26 for all of its lines and steps them by 0.05125 of the height.
			canvas.drawText("protect board  ",0.18749999F*screenWidth,0.2875f*screenHeight, paint);
			canvas.drawText("from your slashing!",0.18749999F*screenWidth,0.33875f*screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.helpinfo02),0.179166667f*screenWidth,0.37875f*screenHeight, paint);
			break;
		case 3:
			paint.setTextSize(26*GameConfig.density);
			// This page alone starts its text at 0.208 of the width instead of 0.1875.
			canvas.drawText("Slow buff:",0.208333333f*screenWidth,0.23625f*screenHeight, paint);
			paint.setTextSize(28*GameConfig.density);
			canvas.drawText("Catch Turtle to ",0.208333333f*screenWidth,0.3125f*screenHeight, paint);
			canvas.drawText("slow down all ",0.208333333f*screenWidth,0.36375f*screenHeight, paint);
			canvas.drawText("the darts!",0.208333333f*screenWidth,0.415f*screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.slowbuff),0.583333333f*screenWidth,0.515f*screenHeight, paint);
			break;
		case 4:
			paint.setTextSize(26*GameConfig.density);
			canvas.drawText("Invisible dart:",0.18749999F*screenWidth,0.23625f*screenHeight, paint);
			paint.setTextSize(28*GameConfig.density);
			canvas.drawText("This dart will be",0.18749999F*screenWidth,0.3125f*screenHeight, paint);
			canvas.drawText("transparent every ",0.18749999F*screenWidth,0.36375f*screenHeight, paint);
			canvas.drawText("now and then!",0.18749999F*screenWidth,0.415f*screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.dartinvisible2),0.583333333f*screenWidth,0.515f*screenHeight, paint);
			break;
		case 5:
			paint.setTextSize(26*GameConfig.density);
			canvas.drawText("Extra slash buff:",0.18749999F*screenWidth,0.23625f*screenHeight, paint);
			paint.setTextSize(28*GameConfig.density);
			canvas.drawText("Tap this buff to ",0.18749999F*screenWidth,0.3125f*screenHeight, paint);
			canvas.drawText("get an extra life!",0.18749999F*screenWidth,0.36375f*screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.extralifebuff),0.583333333f*screenWidth,0.515f*screenHeight, paint);
			break;
		case 6:
			paint.setTextSize(26*GameConfig.density);
			canvas.drawText("Bomb buff:",0.18749999F*screenWidth,0.23625f*screenHeight, paint);
			paint.setTextSize(28*GameConfig.density);
			canvas.drawText("Tap this bomb to ",0.18749999F*screenWidth,0.3125f*screenHeight, paint);
			canvas.drawText("destory one of ",0.18749999F*screenWidth,0.36375f*screenHeight, paint);
			canvas.drawText("the darts!",0.18749999F*screenWidth,0.415f*screenHeight, paint);
			// The paint is a shared field, so once this page turns bitmap filtering on, it stays
			// on for every page drawn afterwards.
			paint.setFilterBitmap(true);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.explodebuff),0.583333333f*screenWidth,0.515f*screenHeight, paint);
			break;
		}
	}	
}
