/*
 * Draws a rate-this-game panel: the suspend_bg bitmap near the top left, then two centered lines
 * of text.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class RateOverlay extends BaseSprite {
	
	final ConfirmDialog parent;
	
	private LevelScene game;
	
	public RateOverlay(ConfirmDialog parent,LevelScene game) {
		super(game, Layer.FROEGROUND);
		this.parent = parent;
		this.game = game;
		// Center alignment is set once on the sprite's paint, so screenWidth/2 marks the middle of
		// each text line.
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(game, R.drawable.suspend_bg), screenWidth*0.03333333f, screenHeight*0.1625f, paint);
		// Text size is reset on each draw to 28 times the screen density.
		paint.setTextSize(28*GameConfig.density);
		canvas.drawText("Have great fun?", screenWidth/2, screenHeight*0.335f, paint);
		canvas.drawText("Rate this game!" , screenWidth/2, screenHeight*0.385f, paint);
		}

}
