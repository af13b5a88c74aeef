/*
 * Draws one page of the level select screen: a background bitmap and, for pages 0 to 4, a label
 * with the range of levels the page covers, sliding with the page drag.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.GameConfig;
import com.cylavo.game.dartNinja.R;
import com.cylavo.game.dartNinja.scenes.LevelSelectScene;

class LevelLabel extends BaseSprite {
	final LevelSelectPage owner;
	private int index;
	public LevelLabel(LevelSelectPage owner, LevelSelectScene scene,int index) {
		super(scene, Layer.MEDIUM_SHOT);
		this.owner = owner;
		this.index=index;
	}
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.levels_bg), 
				owner.levelSelect.dragOffset + index * screenWidth-owner.levelSelect.activity.page * screenWidth, 0, paint);
		paint.setTextSize(40* GameConfig.textScale);
		if(index==0)
		canvas.drawText("1-10", owner.levelSelect.dragOffset + index * screenWidth-owner.levelSelect.activity.page * screenWidth+(screenWidth*0.45208332F), screenHeight*0.08375F, paint);
		else if(index==1)
		canvas.drawText("11-20", owner.levelSelect.dragOffset + index * screenWidth-owner.levelSelect.activity.page * screenWidth+(screenWidth*0.45208332F), screenHeight*0.08375F, paint);	
		else if(index==2)
		canvas.drawText("21-30", owner.levelSelect.dragOffset + index * screenWidth-owner.levelSelect.activity.page * screenWidth+(screenWidth*0.45208332F), screenHeight*0.08375F, paint);	
		else if(index==3)
		canvas.drawText("31-40", owner.levelSelect.dragOffset + index * screenWidth-owner.levelSelect.activity.page * screenWidth+(screenWidth*0.45208332F), screenHeight*0.08375F, paint);	
		else if(index==4)
		canvas.drawText("41-50", owner.levelSelect.dragOffset + index * screenWidth-owner.levelSelect.activity.page * screenWidth+(screenWidth*0.45208332F), screenHeight*0.08375F, paint);
		canvas.restore();
	}
}
