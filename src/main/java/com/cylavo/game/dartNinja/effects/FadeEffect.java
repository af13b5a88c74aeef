/*
 * A piece of artwork clipped to a PointTrack shape that spins, moves along a parabola and fades
 * out. Kind 1 shows the stage background and flies off along a given segment; kind 2 shows the
 * progress bar image. update advances age, position, spin and alpha, and the effect stays alive
 * while alpha is non-negative.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;

import com.cylavo.geometry.Segment;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.GameConfig;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.PointShapes.PointTrack;
import com.cylavo.game.dartNinja.R;

public class FadeEffect extends BaseSprite{
	private PointTrack shape;
	private Segment segment;
	private int age=0;
	private float dropY;
	private float shiftY;
	private int alpha=255;
	private float spin;
	private float scale;
	private LevelScene context;
	private int kind;
	
	public FadeEffect(LevelScene context,Level level,PointTrack shape,int kind) {
		super(context,level,Layer.LAYER_2);
		this.context=context;
		this.kind=kind;
		this.shape=shape;
		age=0;
	}
	public FadeEffect(LevelScene context,Level level,PointTrack shape,int kind,Segment segment) {
		super(context,level,Layer.LAYER_2);
		this.context=context;
		this.kind=kind;
		this.shape=shape;
		age=0;
		this.segment=segment;
		// 900 over the squared segment length; draw takes its root, so kind 1 moves 30 units along
		// the segment whatever its length. A length of 60 gives 0.25, which is half the vector.
		// Kind 1 needs this constructor because draw reads segment.
		scale=900/((this.segment.start.x-this.segment.end.x) * (this.segment.start.x-this.segment.end.x) + (this.segment.start.y-this.segment.end.y) * (this.segment.start.y-this.segment.end.y));
	}
	@Override
	public void update() {
		this.dropY=-14*(float)age+1*(float)age*(float)age;
		this.shiftY=-12*(float)age+1*(float)age*(float)age;
		spin=age;
		// Fading starts after age 13: kind 1 loses 28, 30, 32 and so on and goes negative at age
		// 21; kind 2 loses twice as much and goes negative at age 18.
		if(age>13){
			if(kind==1)
				this.alpha-=age*2;
			else if(kind==2)
				this.alpha-=age*4;
		}
		paint.setAlpha(alpha);
		age++;
	}
  
	@Override
	public void draw(Canvas canvas) {
		if(kind==1){
		canvas.save();
		canvas.translate((float)((segment.end.x-segment.start.x)*Math.sqrt(scale)),(float)((segment.end.y-segment.start.y)*Math.sqrt(scale))+this.dropY);
		canvas.rotate(spin, this.shape.getCenter().x,this.shape.getCenter().y);
		canvas.clipPath(this.shape.getPath());
	    canvas.drawBitmap(BitmapCache.loadSceneBitmap(context, GameConfig.stages[context.stage].drawableId), 0, 0, paint);
	    canvas.restore();}
		else if(kind==2){
			canvas.save();
			canvas.translate(2, this.shiftY);
			canvas.rotate(spin, this.shape.getCenter().x,this.shape.getCenter().y);
			canvas.clipPath(this.shape.getPath());
		    canvas.drawBitmap(BitmapCache.loadSceneBitmap(context, R.drawable.progresslinea), 20,20, paint);
		    canvas.restore();
		}
	}

	@Override
	public boolean isAlive() {
		return alpha>=0;
	}
}
