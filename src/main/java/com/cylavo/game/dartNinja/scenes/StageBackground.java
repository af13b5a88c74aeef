/*
 * Chooses a stage backdrop from the stage number. The two-argument constructor stores -1, which
 * draws bg_1121; otherwise stage/10 picks one of five bitmaps, one for each block of ten stages.
 */
package com.cylavo.game.dartNinja.scenes;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.R;

class StageBackground extends BaseSprite {
	
	final StageScene stageScene;
	private int stage;

	public StageBackground(StageScene stageScene, Scene parent) {
		super(parent, Layer.BACKGROUND);
		this.stageScene=stageScene;
		stage=-1;
	}
	
	public StageBackground(StageScene stageScene, Scene parent, int stageNumber) {
		super(parent, Layer.BACKGROUND);
		this.stageScene=stageScene;
		stage=stageNumber;
	}

	@Override
	public void draw(Canvas canvas) {
		if(stage==-1)
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_1121), 0, 0, paint);		
		else if(stage/10==0){
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_0111), 0, 0, paint);	
		}
		else if(stage/10==1){
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_1121_2), 0, 0, paint);	
		}
		else if(stage/10==2){
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_2131), 0, 0, paint);	
		}		
		else if(stage/10==3){
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_3141), 0, 0, paint);	
		}	
		else if(stage/10==4){
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.bg_4150), 0, 0, paint);	
		}
	}
	
	

}
