/*
 * One fragment of a broken aim line. It sits on its slice of the owner's aim line, then falls,
 * sways and spins while it fades, and reports itself dead once its alpha drops below zero.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.R;

class TrailSprite extends BaseSprite{
	
	final Level owner;
	private int index,alpha=255;
	private int age;
	private float x,y,swayX,fallOffset;
	
	public TrailSprite(Level owner,LevelScene scene,int index,int adj) {
		super(scene, Layer.LAYER_2);
		this.owner=owner;
		this.index=index;
		age=0;
		// Places the fragment along the aim line in slices 22 units wide, offset by adj; aimLength
		// of zero divides by zero.
		x=this.owner.aimStartX+(this.owner.aimEndX-this.owner.aimStartX)/this.owner.aimLength*((this.index+0.5f)*22+adj);
		y=this.owner.aimStartY+(this.owner.aimEndY-this.owner.aimStartY)/this.owner.aimLength*((this.index+0.5f)*22+adj);
		swayX=(float) Math.random()*10-5;
		fallOffset=(float) Math.random()*20;
	}

	@Override
	public void draw(Canvas canvas) {
		// After age 13, alpha loses the current age each frame: it is 241 at age 14, 21 at age 25
		// and -5 at age 26, so a fragment lives for 26 draws.
		age++;
		if(age>13){
			alpha=alpha-age;
		}
		canvas.save();
		// The fragment falls by age*age/2 (integer division) plus a random start offset and drifts
		// sideways by swayX. It spins about its own point by swayX degrees per frame on top of the
		// aim angle.
		canvas.translate(swayX, age*age/2+fallOffset);
		canvas.rotate(owner.aimAngle+swayX*age, x, y);
		RectF rect= new RectF(x-1.5f, y-11, x+1.5f, y+11);
		// The clip limits drawing to a 3-by-22 strip, a single slice of the line bitmap.
		canvas.clipRect(rect);
		paint.setAlpha(Math.max(alpha, 0));
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene,R.drawable.line), x-1.5f, y-11, paint);
		canvas.restore();
	}
	@Override
	public boolean isAlive() {
		return alpha>=0;
	}
	
}
