/*
 * Animates the new-score banner by counting its own draw calls: for frames 1 to 9 it slides in
 * from off-screen at the upper right, then it holds at a fixed spot.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

/** the "New score!" banner */

class NewScoreBanner extends BaseSprite {

	final LevelClearScreen parent;
	
	private int frameCount = 0;

	public NewScoreBanner(LevelClearScreen parent, LevelScene game) {
		super(game, Layer.LAYER_3);
		this.parent = parent;
	}

	@Override
	public void draw(Canvas canvas) {
		frameCount++;
		canvas.save();
		if (frameCount < 10) {
			// On a 480x320 screen, frame 1 puts it at (795, -80) and frame 9 at (395, 80). The
			// formula at frame 10 gives exactly (345, 100), which is the fixed spot at 23/32 and
			// 5/16 of the screen, so the banner moves on without a jump.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.newscore), screenWidth*((8.45f-(frameCount/2f))/4.8f), (screenHeight / 8f)*(-2.5f+(frameCount/2f) ), paint);
		} else if (frameCount == 10) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.newscore), screenWidth*(23/32f), screenHeight*(5/16f), paint);
			// The landing flag and sound fire on frame 10 only, exactly once.
			parent.newScoreShown = true;
			scene.getSoundManager().playEffect(R.raw.gai);
		} else {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.newscore), screenWidth*(23/32f), screenHeight*(5/16f), paint);
		}
		canvas.restore();
	}
}
