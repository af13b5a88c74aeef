/*
 * Flashes a slash between two points by rotating a 3-pixel-wide clip of the line bitmap onto the
 * segment, then disables itself.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class SlashLine extends BaseSprite{
  private PointF startPoint;
  private PointF endPoint;
  private float angle;
  private float centerX;
  private float centerY;
  private float left;
  private float top;
  private float time;
	
	final DartAimer parent;

	public SlashLine(DartAimer parent,LevelScene scene,PointF start, PointF end) {
		super(scene, Layer.LAYER_2);
		
		this.parent = parent;
		this.startPoint=start;
		  // The points are stored by reference, so moving them later also moves the drawn line.
		  this.endPoint=end;
	}

	@Override
	public void draw( Canvas canvas) {
		time++;
		// the line is only drawn on every fifth frame
		if(time%5==0)
		{canvas.save();
		float spLine=(float)Math.sqrt((startPoint.x-endPoint.x)*(startPoint.x-endPoint.x)+(startPoint.y-endPoint.y)*(startPoint.y-endPoint.y));
		if(spLine<Math.abs(startPoint.x-endPoint.x))
			spLine=Math.abs(startPoint.x-endPoint.x);
		if(spLine<Math.abs(startPoint.y-endPoint.y))
			spLine=Math.abs(startPoint.y-endPoint.y);
		// The strip is built upright, so subtracting 90 from the slope angle lays it along the
		// segment. From (0,0) to (100,100), the length is about 141 and the angle is -45. The
		// strip spans 48.5 to 51.5 across and about -20.7 to 120.7 down before rotation.
		angle=(float)((Math.atan((startPoint.y-endPoint.y)/(startPoint.x-endPoint.x)))/Math.PI*180-90);
		centerX = (startPoint.x+endPoint.x)/2;
		centerY = (startPoint.y+endPoint.y)/2;
		left = (startPoint.x+endPoint.x)/2 - 1.5f;
		top = (startPoint.y+endPoint.y)/2 - spLine/2;
		canvas.rotate(angle, centerX, centerY);
        canvas.clipRect(new RectF((startPoint.x+endPoint.x)/2 - 1.5f, (startPoint.y+endPoint.y)/2 - spLine/2,
        		                (startPoint.x+endPoint.x)/2 + 1.5f,spLine/2+(startPoint.y+endPoint.y)/2));
        canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.line), left, top, paint);
        canvas.restore();}
		// Because drawing happens only on multiples of 5 and this cutoff disables the line at
		// frame 11, the line appears on frames 5 and 10 only.
		if(time>10){
			 setEnabled(false);
		}
	}
}
