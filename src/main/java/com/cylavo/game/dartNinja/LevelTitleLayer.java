/*
 * Draws the suspend_bg panel and, over it, the level label built from level and stage + 1, so
 * level 2 at stage 0 reads "2-1".
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class LevelTitleLayer extends BaseSprite {
	
	final IntroTransition parent;
	private LevelScene game;

	public LevelTitleLayer(IntroTransition parent, LevelScene game) {
		super(game, Layer.FROEGROUND);
		
		this.parent = parent;		
		this.game = game;
	
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(game, R.drawable.suspend_bg),  0.03333333F * screenWidth, 0.1625f * screenHeight, paint);
		// The size is 36 scaled by density; because the paint is a field, it keeps this size after
		// the frame ends.
		paint.setTextSize(GameConfig.density * 36);
		canvas.drawText(game.level + "-" + (game.stage+1),0.4333333F * screenWidth, 0.23125f * screenHeight, paint);	
		canvas.restore();
	}
}
