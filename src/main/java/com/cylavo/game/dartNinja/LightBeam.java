/*
 * Draws the light bitmap as a beam rotated 90 degrees about a pivot that moves with the parent
 * DragBar's offset times zoom. It is clipped to the screen below y 120 and scaled down.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;

/** a light beam */

class LightBeam extends BaseSprite {

	final DragBar parent;

	private float originX, originY, scale;
	
	public LightBeam(DragBar parent, Scene scene, float originX, float originY) {
		super(scene, Layer.MEDIUM_SHOT);
		this.parent = parent;
		this.originX = originX;
		this.originY = originY;
		scale = 0.78175896f;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.clipRect(new Rect(0, 120, screenWidth, screenHeight));
		canvas.rotate(90, originX+(screenWidth/2), originY+(parent.offset*parent.zoom));
		canvas.scale(scale, scale);
		// Positions are divided by scale because canvas.scale multiplies them back, so before
		// rotation the bitmap's top-left lands 17*scale left of and 240 above the pivot.
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.light), (originX+(screenWidth/2)) / scale - 17, (originY+(parent.offset*parent.zoom)-240) / scale, paint);
		canvas.restore();
	}
	
}
