/*
 * Draws a row of five star slots for a cleared level. The first starCount slots use star_a and the
 * rest use star_b, so starCount 3 gives three star_a followed by two star_b. Values other than 1
 * to 5, including 0, draw no stars at all. Each branch lists all five slots in full, so a layout
 * change must be made in every branch.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class StarRatingLayer extends BaseSprite {
	
	final LevelClearScreen parent;
	private int starCount;

	/**
	 * The count is fixed at construction; showing a different rating needs a new layer.
	 */
	public StarRatingLayer(LevelClearScreen parent, LevelScene scene, int starCount) {
		super(scene, Layer.FROEGROUND);
		
		this.parent = parent;
		this.starCount = starCount;
	}

	@Override
	public void draw(Canvas canvas) {
		// The save and restore pair brackets the bitmaps, leaving the canvas state as it was for
		// whatever draws next.
		canvas.save();
		// A single star fills only the leftmost slot.
		if(starCount == 1){
			// The slots sit at 0.1875, 0.3125, 0.4375, 0.5625 and 0.6875 of the screen width,
			// 0.125 apart, all at 0.1875 of the height. On a 480-pixel-wide screen that puts them
			// at 90, 150, 210, 270 and 330.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.18749999F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.3125f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.43749997F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.5625f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.68749994F * screenWidth, 0.1875f * screenHeight, paint);
		}
		else if(starCount == 2){
			// With two stars, the two left slots switch to star_a and the three right ones stay
			// star_b.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.18749999F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.3125f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.43749997F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.5625f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.68749994F * screenWidth, 0.1875f * screenHeight, paint);
		}
		else if(starCount == 3){
			// With three stars, the slots fill up to and including the middle one.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.18749999F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.3125f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.43749997F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.5625f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.68749994F * screenWidth, 0.1875f * screenHeight, paint);
		}
		else if(starCount == 4){
			// With four stars, only the rightmost slot keeps star_b.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.18749999F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.3125f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.43749997F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.5625f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_b), 0.68749994F * screenWidth, 0.1875f * screenHeight, paint);
		}
		else if(starCount == 5){
			// With five stars, every slot uses star_a.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.18749999F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.3125f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.43749997F * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.5625f * screenWidth, 0.1875f * screenHeight, paint);
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.star_a), 0.68749994F * screenWidth, 0.1875f * screenHeight, paint);
		}
		canvas.restore();
	}
}
