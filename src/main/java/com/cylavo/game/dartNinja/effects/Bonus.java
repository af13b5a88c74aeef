/*
 * A bonus that appears on a cut line, drifts off it, rises and falls, and acts when tapped: it
 * asks every dart target to slow down, destroys one random target with an explosion and a screen
 * shake, or grants an extra life. The stage picks the type at construction. update moves the
 * sprite and shrinks it after an explosion tap, draw renders it, and onTouch tests a circle around
 * the current center. isAlive takes a dead bonus off the touch handlers and the level's bonus
 * list.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.geometry.Segment;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.ExplosionEffect;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.PhysicsDefs;
import com.cylavo.game.dartNinja.R;

import java.util.Iterator;

public class Bonus extends BaseSprite implements TouchListener, PhysicsDefs{
	private boolean alive=true;
	private int age=0;

	private float scaleX=1.0f; 
	private float scaleY=1.0f;
	private float dropOffset;
	private float angle;
	private boolean triggered=false;
	float shrinkX=0;
	float shrinkY=0;
	private LevelScene game;
	private Level level;
	private float centerX,centerY;
	private Segment startLine,endLine;
	private int buffType;
	private float buffWidth, buffHeight;
	private int radius;
	private float speedFactor, velocityX, velocityY;
	
	public Bonus(LevelScene game,Level level, Segment startLine,Segment endLine){
		super(game,level,Layer.FROEGROUND);
		this.game=game;
		this.level=level;
		this.startLine=startLine;
		this.endLine=endLine;
		// Stages 15 to 24 give only the slow type, 25 the extra life and 30 the explosion; 26 to
		// 29 pick one of the first two, and stages above 30 pick one of all three.
		if(game.stage>=15 && game.stage<25){
			buffType=500;
		}else if(game.stage==25){
			buffType=501;
		}else if(game.stage>25 && game.stage<30){
			buffType=(int)(2*Math.random()+500);
		}else if (game.stage==30){
			buffType=502;
		}else if(game.stage>30){
			buffType=(int)(3*Math.random()+500);
		}
		buffWidth=BitmapCache.loadSceneBitmap(this.game,R.drawable.explodebuff).getWidth();
		buffHeight=BitmapCache.loadSceneBitmap(this.game,R.drawable.explodebuff).getHeight();
		if(buffType==500) radius=50; else if(buffType==502)radius=50; else if(buffType==501)radius=50; 
		// Dividing 700 by the squared length of endLine and taking the root makes the velocity a
		// fixed sqrt(700), about 26.5 units, along endLine's direction whatever its length: an
		// endLine from (0,0) to (10,0) gives 7, root 2.65, velocityX 26.5.
		speedFactor=700/( (this.endLine.start.x-this.endLine.end.x) * (this.endLine.start.x-this.endLine.end.x) + (this.endLine.start.y-this.endLine.end.y) * (this.endLine.start.y-this.endLine.end.y) ); 
		velocityX=(float)((this.endLine.end.x-this.endLine.start.x)*Math.sqrt(speedFactor));
		velocityY=(float)((this.endLine.end.y-this.endLine.start.y)*Math.sqrt(speedFactor));
		
		this.game.addTouchHandler(this, Layer.LAYER_BUTTON_1);
	}
	
	private boolean isHit(float pointX,float pointY) {
		float distance=(float) Math.sqrt(((pointX-centerX)*(pointX-centerX)+(pointY-centerY)*(pointY-centerY)));
		if((int)distance < radius) return true;
		return false;
	}
	
	private void flagTargets() {
		synchronized(level.aimLock) {
			Iterator<Dart> i = level.targets.iterator();
			while(i.hasNext()) {
				Dart target = i.next();
				target.slowRequested = true;
			}
		}
	}
	
	@Override
	public void update() {
		// the squared term uses integer division
		dropOffset=-12*(float)age+1*age*age/4;
		angle=age;
		// Velocity is a constant offset from the startLine midpoint, not multiplied by age, so
		// after the first frame only the vertical drop changes.
		if(age==0) {
			centerX=((this.startLine.start.x+this.startLine.end.x)/2);
			centerY=((this.startLine.start.y+this.startLine.end.y)/2);
		}else {
			centerX=velocityX+((this.startLine.start.x+this.startLine.end.x)/2);
			centerY=velocityY+dropOffset+((this.startLine.start.y+this.startLine.end.y)/2);
		}
		age++;
		// dropOffset first goes negative, lifting the bonus, and then grows past screenHeight,
		// which ends it; a shrinking bonus ends once scaleX falls below 0.1.
		if(dropOffset>screenHeight || scaleX<0.1f) alive=false;	
		
		// After an explosion tap the scale starts at 1.2 and loses 0.2 each frame, so this bonus
		// fades out over a few frames instead of dying at once.
		if(triggered) {
			game.removeTouchHandler(this);
			this.scaleX=1.2f-shrinkX;
			this.scaleY=1.2f-shrinkY;
			shrinkX+=0.2f;
			shrinkY+=0.2f;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		if(scaleX>0 && scaleY>0)canvas.scale(scaleX, scaleY);
		// Offsets and the rotation pivot are divided by the scale so that, after canvas.scale, the
		// bitmap stays centred on the moving point while it shrinks.
		canvas.translate(velocityX/scaleX, (velocityY+dropOffset)/scaleY);
		canvas.rotate(angle, (this.startLine.start.x+this.startLine.end.x)/2/scaleX,(this.startLine.start.y+this.startLine.end.y)/2/scaleY);
		if(buffType==500)
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.slowbuff), 
		((this.startLine.start.x+this.startLine.end.x)/2/scaleX)-buffWidth/2, ((this.startLine.start.y+this.startLine.end.y)/2/scaleY)-buffHeight/2,paint);
		else if(buffType==502)
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.explodebuff), 
				((this.startLine.start.x+this.startLine.end.x)/2/scaleX)-buffWidth/2, ((this.startLine.start.y+this.startLine.end.y)/2/scaleY)-buffHeight/2,paint);
		else if(buffType==501)
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff), 
		((this.startLine.start.x+this.startLine.end.x)/2/scaleX)-buffWidth/2, ((this.startLine.start.y+this.startLine.end.y)/2/scaleY)-buffHeight/2,paint);

		canvas.restore();
	}
	

	@Override
	public boolean onTouch(MotionEvent event) {
		// Only the initial press counts, and false is returned in every case, so the touch is
		// never reported as handled.
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
		float eventPointX = event.getX();
		float eventPointY = event.getY();
		float pointX, pointY;
		pointX = layer.localX(eventPointX, eventPointY);
		pointY = layer.localY(eventPointX, eventPointY);
		// isHit truncates the distance before comparing, so a tap 49.9 units from the center still
		// falls inside the 50-unit radius.
		if(isHit(pointX, pointY)){
			if(buffType==500) {
				game.getSoundManager().playEffect(R.raw.slowtime);
				BuffSprite buff = new BuffSprite(game,1,centerX,centerY);
				level.addComponent(buff);
				flagTargets();
				alive=false;
			}else if(buffType==502) {
				game.getSoundManager().playEffect(R.raw.explode);
				synchronized(level.segmentLock){
					// With one target left nothing is destroyed; otherwise the index is drawn
					// uniformly from 0 to size-1, and that target is also taken out of the list.
					if(level.targets.size() > 1) {
						int hitIndex = (int) (level.targets.size() * Math.random());
						Dart selectedTarget = (Dart) level.targets.get(hitIndex);
						level.targets.remove(hitIndex);
						ExplosionEffect effect = new ExplosionEffect(game, selectedTarget.getX(),selectedTarget.getY());
						level.addComponent(effect);
						selectedTarget.alive = false;
						level.shakeFlag = true;
					}
				}
				triggered=true;
			}else if(buffType==501) {
				level.addExtraLife();
				game.getSoundManager().playEffect(R.raw.pick);
				BuffSprite buff = new BuffSprite(game, 2, level.getExtraLives(), centerX, centerY);
				level.addComponent(buff);
				alive=false;
			}
		}
		
		return false;
	}
	@Override
	public boolean isAlive() {
		if(!alive) {
			game.removeTouchHandler(this);
			level.bonuses.remove(this);
		}
		return alive;
	}
}
