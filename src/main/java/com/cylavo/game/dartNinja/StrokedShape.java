/*
 * Outlines a path shape in translucent black with a fixed stroke width. It reports itself alive
 * only while the visible flag, initially true, stays set.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.geometry.PathShape;

class StrokedShape extends BaseSprite {
	final DartAimer owner;
	private float strokeWidth;
	boolean visible;
	private PathShape shape;

	public StrokedShape(DartAimer owner, Scene scene,
			PathShape shape, float width) {
		super(scene, Layer.MEDIUM_SHOT);
		this.owner = owner;
		this.strokeWidth = width;
		visible = true;
		this.shape = shape;
	}

	@Override
	public void draw(final Canvas c) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.BLACK);
		// Must follow setColor, which replaces the whole colour including its alpha. Alpha 48 of
		// 255 keeps the outline faint.
		paint.setAlpha(48);
		c.drawPath(shape.getPath(), paint);
	}

	@Override
	public boolean isAlive() {
		return visible;
	}
}
