/*
 * Draws the quit dialog's background, then the level label and the question "Quit this Game?",
 * both centered horizontally.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class QuitPanel extends BaseSprite {
	
	final QuitConfirmScene parent;
	private LevelScene game;

	public QuitPanel( QuitConfirmScene parent, LevelScene game) {
		super(game, Layer.FROEGROUND);
		
		this.parent = parent;		
		this.game = game;
		
		// Alignment is set once here, so the x of screenWidth/2 used in draw is the text's center,
		// not its left edge.
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(game, R.drawable.suspend_bg),  0.03333333F * screenWidth, 0.1625f * screenHeight, paint);
		
		// Each text sets its own size before drawing, because the paint keeps the last size across
		// frames.
		paint.setTextSize(GameConfig.density * 36);
		canvas.drawText(game.level + "-" + (game.stage+1),screenWidth/2, 0.23125f * screenHeight, paint);
		paint.setTextSize(GameConfig.density * 30);
		canvas.drawText("Quit this Game?",screenWidth/2,0.36f * screenHeight, paint);		
	}
}
