/*
 * Fills the whole canvas with black at alpha 0x80 (128 of 255) on LAYER_2, dimming whatever was
 * drawn before it.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.Layer;

public class DimLayer extends BaseSprite {
	
	public DimLayer(LevelScene scene) {
		super(scene, Layer.LAYER_2);
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(0x80000000);
	}
	
	@Override
	public boolean isAlive() { return false; }
}
