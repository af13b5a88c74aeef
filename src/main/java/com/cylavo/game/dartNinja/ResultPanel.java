/*
 * Draws the level-clear results over the bg bitmap: the level label, the score and best score in
 * dark red, and the time, slash count and percent in pale yellow. All values are copied in at
 * construction and never change, so showing new results needs a new panel.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class ResultPanel extends BaseSprite {
	
	final LevelClearScreen parent;
	private LevelScene game;
	private int score;
	private int bestScore;
	private int seconds;
	private int slashes;
	private int percent;


	public ResultPanel(LevelClearScreen parent, LevelScene scene, 
			                int score,int bestScore,int seconds,int slashes,int percent) {
		super(scene, Layer.FROEGROUND);
		
		this.parent = parent;
		this.game = scene;
		this.score=score;
		this.bestScore=bestScore;
		this.seconds=seconds;
		this.slashes=slashes;
		this.percent=percent;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(game, R.drawable.bg), 0.03333333F * screenWidth, 0.075f * screenHeight, paint);
		
		paint.setTextSize(GameConfig.density * 36);
		// Black is set first on each draw, because the paint still holds the yellow left over from
		// the previous frame.
		paint.setColor(Color.BLACK);
		canvas.drawText(game.level + "-" + (game.stage+1),0.4333333F * screenWidth, 0.14625f * screenHeight, paint);
		
		paint.setTextSize(GameConfig.density * 32);
		paint.setColor(0xFF9E0101);
		canvas.drawText(""+score,0.416666667f * screenWidth, 0.32625f * screenHeight, paint);
		paint.setTextSize(GameConfig.density * 26);
		canvas.drawText(""+bestScore,0.45416665F * screenWidth,0.37875f * screenHeight, paint);
		paint.setTextSize(GameConfig.density * 26);
		paint.setColor(0xFFFFE990);
		canvas.drawText(seconds+" Sec",0.36666664F * screenWidth,0.4525f * screenHeight, paint);
		// Only a count of exactly 1 gets the singular word; both 0 and 2 read as plural.
		if(slashes==1)
			canvas.drawText(slashes+" Slash",0.43749997F * screenWidth,0.49625f * screenHeight, paint);
		else
			canvas.drawText(slashes+" Slashs",0.43749997F * screenWidth,0.49625f * screenHeight, paint);
		canvas.drawText(percent+"%",0.5125f * screenWidth,0.53875f * screenHeight, paint);
		canvas.restore();
	}
}
