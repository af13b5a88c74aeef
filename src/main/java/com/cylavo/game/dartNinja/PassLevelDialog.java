/*
 * Draws a dialog panel over the level. It shows the level and a 1-based stage label (level 2,
 * stage 4 shows "2-5"), the saved skip point count, a question, and the stars needed per skip
 * point in dark red. Text sizes scale with GameConfig.scaleX.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class PassLevelDialog extends BaseSprite {

	final QuitDialog owner;
	private LevelScene level;

	public PassLevelDialog(QuitDialog owner, LevelScene level) {
		super(level, Layer.FROEGROUND);

		this.owner = owner;
		this.level = level;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(final Canvas c) {
		// Resets the colour each frame because the last line leaves it red; without this the next
		// frame's text would be red.
		paint.setColor(Color.BLACK);
		c.drawBitmap(BitmapCache.loadSceneBitmap(level, R.drawable.suspend_bg),
				0.03333333f * screenWidth, 6.5f / 40.0f * screenHeight, paint);
		paint.setTextSize(36.0f * GameConfig.scaleX);
		c.drawText(level.level + "-" + (level.stage + 1), screenWidth / 2, 0.23125f * screenHeight,
				paint);
		paint.setTextSize(30.0f * GameConfig.scaleX);
		c.drawText("You have " + level.activity.saveData.bonusCount + " skip points", screenWidth / 2, 0.31f * screenHeight,
				paint);
		c.drawText("Pass this level?", screenWidth / 2, 0.36f * screenHeight,
				paint);
		paint.setTextSize(22.0f * GameConfig.scaleX);
		paint.setColor(0xFF9E0101);
		c.drawText(level.activity.saveData.nextBonusThreshold + " stars = one skip point", screenWidth / 2, 0.4025f * screenHeight, paint);
	}

}
