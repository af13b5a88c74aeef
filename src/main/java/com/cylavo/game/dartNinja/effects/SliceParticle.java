/*
 * Draws one thin falling shard placed halfway along the first length units of the owner's aim
 * line. The shard drifts sideways, falls faster each frame and spins by its drift. From frame 14
 * it fades, and isAlive turns false once alpha goes negative.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.R;

class SliceParticle extends BaseSprite{

	private float length;
	private float centerX;
	private float centerY;
	private float driftX;
	private float driftY;

	private int frames;
	private int alpha;

	final Level owner;

	public SliceParticle(Level owner, LevelScene scene, int id, int length) {
		super(scene, Layer.LAYER_2);
		this.owner = owner;

		frames = 0;
		alpha = 255;

		this.length = length;

		// Divides by owner.aimLength; with a length of zero the position becomes infinite or NaN.
		centerX = owner.aimStartX + (owner.aimEndX-owner.aimStartX)/owner.aimLength*(length/2.0f);
		centerY = owner.aimStartY + (owner.aimEndY-owner.aimStartY)/owner.aimLength*(length/2.0f);;

		// Random sideways drift in [-5, 5) and extra drop in [0, 20).
		driftX = (float) Math.random()*10 - 5;
		driftY = (float) Math.random()*20;
	}

	@Override
	public void draw(Canvas c) {
		frames++;
		if(frames>13) {
			// Subtracting the frame number speeds up the fade: 255 minus 14 through 25 leaves 21,
			// and frame 26 takes alpha to -5, which ends the particle.
			alpha-=frames;
		}
		c.save();
		// frames*frames/2 is integer division, so the fall follows a quadratic curve: 0, 2, 4, 8,
		// 12 and so on.
		c.translate(driftX, frames*frames/2+ driftY);
		c.rotate(owner.aimAngle+driftX*frames, centerX, centerY);
		// Clips to a 3-unit-wide strip of the given length so only that slice of the line bitmap
		// shows.
		c.clipRect(new RectF(centerX-1.5f, centerY-length/2, centerX + 1.5f, centerY + length/2));
		// Clamped at 0 because alpha can go negative before isAlive reports the particle dead.
		paint.setAlpha(Math.max(alpha, 0));
		c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.line),centerX - 1.5f, centerY - length/2, paint);
		c.restore();

	}

	@Override
	public boolean isAlive() {
		if(alpha < 0) {
			return false;
		}
		return true;
	}
}
