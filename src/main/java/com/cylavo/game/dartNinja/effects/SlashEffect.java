/*
 * Shows a light streak along a slash segment for three drawn frames, after which draw disables the
 * sprite. The constructor sizes the streak from the segment length and plays one or two sounds.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.R;
import com.cylavo.geometry.Segment;

public class SlashEffect extends BaseSprite{

	private Segment line = new Segment(null, null);
	private float scale;
	private float elapsed;
	private float angle;
	private LevelScene game;

	final Level owner;

	public SlashEffect(Level owner, LevelScene scene, Segment slash) {
		super(scene, Layer.LAYER_2);
		this.owner = owner;
		game = scene;
		elapsed = 0;
		this.line = slash;
		// The bitmap is scaled to 1.2 times the segment length over 614; a 100-unit slash gives
		// about 0.195, above the 0.15 cutoff for the extra cut sound.
		scale = this.line.length()*1.2f/614;

		//play sound
		if(scale>0.15) {
			game.getSoundManager().playEffect(R.raw.wave);
			game.getSoundManager().playEffect(R.raw.cut2);

		}
		else {
			game.getSoundManager().playEffect(R.raw.wave);
		}
	}

	@Override
	public void draw(Canvas c) {
		elapsed += 1;
		if(elapsed<4) {
			float slope = (line.start.y - line.end.y)/(line.start.x-line.end.x);
			// Converts the slope angle to degrees and subtracts 90, turning the bitmap from
			// vertical to lie along the slash; a vertical slash gives an infinite slope and an
			// angle of 0 or -180.
			angle = (float) (Math.atan(slope)/Math.PI*180)-90f;

			c.save();
			c.rotate(angle, (line.start.x + line.end.x)/2, (line.start.y + line.end.y)/2);
			c.scale(scale, scale);
			// Positions are divided by scale because the canvas is scaled after the rotation;
			// subtracting 17 centres the bitmap horizontally.
			c.drawBitmap(BitmapCache.loadSceneBitmap( game, R.drawable.light),(line.start.x + line.end.x)/2/scale-17, ((line.start.y + line.end.y)/2-line.length()/2*1.2f)/scale, paint);
			c.restore();
		} else setEnabled(false);

	}

}
