/*
 * Animates two kinds of buff icon on the foreground layer, chosen by type. Each constructor
 * computes a unit direction from the target point toward a resting point, plus the number of
 * fixed-size steps between the two. draw then advances one step per call, shrinking the icon from
 * full size to 0.4 as it flies to rest. Type 1 rests at a fixed spot and fades out over 75 frames.
 * Type 2 rests in a numbered slot until active is set from outside, then moves below and left of
 * the slot and slides right off the screen. update is empty, so all motion is tied to draw calls.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.GameConfig;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.R;

public class BuffSprite extends BaseSprite {
	private float startX=30,startY=100,baseX=450,baseY=100,slotSpacing=50;
	private LevelScene game;
	private int type,timer,slot,steps;
	public boolean active=false;
	private float x0,y0,spritewidth,spriteheight,stepsize,progress=0,targetX,targetY,dx,dy,particleScale,scalepercentage;
	private int countdown;
	
	/**
	 * slow buff
	 */
	public BuffSprite(LevelScene game, int type, float x, float y) {
		super(game, Layer.FROEGROUND);
		this.game = game;
		this.type = type;
		this.targetX=x;
		this.targetY=y;
		stepsize=12;
		spritewidth=BitmapCache.loadSceneBitmap(game,R.drawable.slowbuff).getWidth();
		spriteheight=BitmapCache.loadSceneBitmap(game,R.drawable.slowbuff).getHeight();
		
		this.x0=startX;
		this.y0=startY;
		// dx and dy form a unit vector pointing from (targetX, targetY) toward the resting point
		// (x0, y0).
		dx=(this.x0-targetX)/((float) Math.sqrt((x0-targetX)*(x0-targetX)+(y0-targetY)*(y0-targetY)));
		dy=(this.y0-targetY)/((float) Math.sqrt((x0-targetX)*(x0-targetX)+(y0-targetY)*(y0-targetY)));

		// A distance of 120 with stepsize 12, for example, gives 10 steps and a particleScale of
		// 0.06, so the first drawn scale is 0.4+0.06*10=1.0 and it falls to 0.4 on arrival.
		steps=(int) ((float)Math.sqrt((x0-targetX)*(x0-targetX)+(y0-targetY)*(y0-targetY))/stepsize);
		particleScale= 0.6f/steps;
		
		// timer counts the draw calls a type 1 icon lives for.
		timer=75;
		countdown=5;
		scalepercentage=0.12f;
	}

	/**
	 * extra life
	 */
	public BuffSprite(LevelScene game, int type,int slot, float x, float y) {
		super(game, Layer.FROEGROUND);
		this.game = game;
		this.type = type;
		this.slot=slot;
		this.targetX=x;
		this.targetY=y;
		spritewidth=BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff).getWidth();
		spriteheight=BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff).getHeight();
		
		// Here stepsize scales with GameConfig.scale and the start slot scales with the screen,
		// while the other constructor uses a fixed 12 and the unscaled point (30,100).
		stepsize=18*GameConfig.scale;
		
		// Slot x moves left by slotSpacing per slot from baseX in a 480-wide design, e.g. slot 3
		// gives 350, then scaled to the screen.
		this.x0=(this.baseX-(this.slot-1)*this.slotSpacing)*screenWidth/480;
		this.y0=this.baseY*screenHeight/800;
		dx=(this.x0-targetX)/((float) Math.sqrt((x0-targetX)*(x0-targetX)+(y0-targetY)*(y0-targetY)));
		dy=(this.y0-targetY)/((float) Math.sqrt((x0-targetX)*(x0-targetX)+(y0-targetY)*(y0-targetY)));

		steps=(int) ((float)Math.sqrt((x0-targetX)*(x0-targetX)+(y0-targetY)*(y0-targetY))/stepsize);
		particleScale= 0.6f/steps;
		
		// Registers itself in the view's effects list; the other constructor does no such
		// registration.
		game.view.effects.add(this);

	}
	@Override
	public void update() {
		
	}
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		if(this.type==1){
			if(timer>0){
				// Alpha 30+timer*3 runs from 255 at timer 75 down to 33 at timer 1; timer 0
				// disables the sprite.
				paint.setAlpha(30+timer*3);
				if (steps>0){
					canvas.scale(0.4f+particleScale*steps, 0.4f+particleScale*steps);
					// canvas.scale scales about the origin, so dividing the target coordinates by
					// the same factor cancels it and puts the bitmap's centre on the intended
					// screen point. progress counts the steps already taken from the target.
					canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.slowbuff), (targetX+progress*dx*stepsize)/(0.4f+particleScale*steps)-spritewidth/2, (targetY+progress*dy*stepsize)/(0.4f+particleScale*steps)-spriteheight/2, paint);
					steps--;
					progress++;
					
				}
				else{
					// After the last step the icon holds at (x0, y0) at the final 0.4 scale,
					// covering the part of a step lost when steps was truncated to an int.
					canvas.scale(0.4f, 0.4f);
					canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.slowbuff),x0/0.4f-spritewidth/2,y0/0.4f-spriteheight/2, paint);			
				}

			}
			else if(timer==0){
				setEnabled(false);

			}
	
			timer--;
			
		}
		
		else if(this.type==2){
			
			// The flight and rest repeat type 1's motion, but the icon waits with no timer until
			// active becomes true; active is public and this class only reads it.
			if (steps>0&&active==false){
				canvas.scale(0.4f+particleScale*steps, 0.4f+particleScale*steps);
				canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff), (targetX+progress*dx*stepsize)/(0.4f+particleScale*steps)-spritewidth/2, (targetY+progress*dy*stepsize)/(0.4f+particleScale*steps)-spriteheight/2, paint);
				steps--;
				progress++;
					
			}
			else if (active==false){
					canvas.scale(0.4f, 0.4f);
					canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff),x0/0.4f-spritewidth/2,y0/0.4f-spriteheight/2, paint);			
				
			}
			else if(countdown>=0&&active==true){
				// The scale is 0.4+scalepercentage*(5-countdown) and the offset grows by 10 left
				// and 10 down per frame, reaching 50 and 50 at countdown 0, where the unscaled
				// frames below begin. With the five-argument constructor, countdown and
				// scalepercentage are still 0, so this branch runs once at scale 0.4.
				canvas.scale(0.4f+scalepercentage*(5-countdown), 0.4f+scalepercentage*(5-countdown));
				canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff), (x0-10*(5-countdown))/(0.4f+scalepercentage*(5-countdown))-spritewidth/2, (y0+10*(5-countdown))/(0.4f+scalepercentage*(5-countdown))-spriteheight/2, paint);			
				countdown--;
			}
			else if(active==true&&countdown==-1){

				// This branch matches only on the frame where countdown equals -1, so the sound
				// plays once. From here x grows by 15 per frame (countdown -2 gives x0-35) while y
				// stays at y0+50.
				game.getSoundManager().playEffect(R.raw.extralife);
				canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff),x0-50-15*(countdown+1)-spritewidth/2,y0+50-spriteheight/2, paint);			
				// The sprite is disabled when this value passes the screen width, in the same
				// screen pixels as the unscaled canvas it is drawn on.
				if (x0-50-10*countdown>screenWidth){
					setEnabled(false);
				}
				countdown--;
			}
			else if(active==true&&countdown<-1){
				canvas.drawBitmap(BitmapCache.loadSceneBitmap(game,R.drawable.extralifebuff),x0-50-15*(countdown+1)-spritewidth/2,y0+50-spriteheight/2, paint);			
				if (x0-50-10*countdown>screenWidth){
					setEnabled(false);
				}
				countdown--;
			}
			
		}

		// Restoring here drops any scale applied above, so the canvas goes back to its saved state
		// for whatever is drawn next.
		canvas.restore();

		

	}

}
