/*
 * Simulates one physics-driven dart whose type code (22, 23, 24, 29, 31 or 32) sets its launch
 * speed, spin, hit radius, bitmap and extra behaviour. The constructor attaches a circular
 * fixture, launches the dart in a random direction and adds it to world.targets while holding five
 * world locks; destroy removes it under the same locks. Each update advances the age counter and
 * runs the type 32 fuse and split and the type 29 blinking. It also ends the dart at the screen
 * edge and runs a timed one-third slow-down that outside code asks for through slowRequested. draw
 * rotates the canvas by the body angle and picks the bitmap for the type.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.a.PhysicsActor;
import com.cylavo.game.dartNinja.ExplosionEffect;
import com.cylavo.game.dartNinja.GameConfig;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.PhysicsDefs;
import com.cylavo.game.dartNinja.R;

public class Dart extends PhysicsActor implements PhysicsDefs {

	/*********************** States *****************************/

	public boolean alive = true;
	public boolean stuck;

	private int dartType;
	private float startAngle;
	private float radius;

	private int age;
	private boolean hidden;
	private int hideInterval;
	/**
	 * Tick count after which a type 32 dart lights its fuse; (int)(random*500) + 500 puts it in
	 * 500 to 999, and other types leave it 0.
	 */
	private int explodeTime;
	/**
	 * Ticks since the fuse lit: from 1 to 74 every 7th tick flashes, from 75 to 100 the dart also
	 * brakes and flashes every 3rd tick, and above 100 it detonates.
	 */
	private int fuseTimer = 0;
	private boolean exploded;
	/**
	 * Set by update on a flash tick and cleared by draw after drawing the flash bitmap, so each
	 * flash shows for one drawn frame.
	 */
	private boolean exploding;

	/**
	 * Set from outside the class and consumed by the next update, which either starts or extends
	 * the slow-down.
	 */
	public boolean slowRequested;

	/*********************** Components ****************************/

	private double velocityX;
	private double velocityY;

	float spawnX = 0.0f;
	float spawnY = 0.0f;
	float spawnAngle = 0.0f;

	//*********************Local objects ***********************//
	private LevelScene game;
	private Level world;
	private boolean slowed = false;
	/**
	 * Ticks spent slowed; the slow ends when it passes 74, and a repeated request resets it to 0.
	 */
	private int slowTimer = 0;

	public Dart(LevelScene scene, Level world,
            float screenX, float screenY, int type) {

		super(scene, world, Layer.LAYER_2);
		game = scene;
		this.world = world;

		body.setType( BodyDef.BodyType.DynamicBody );

		startAngle = 20;
		dartType = type;

		// Initialize dart
		stuck = false;

		age = 0;
		hidden = false;
		exploded = false;
		exploding = false;
		slowRequested = false;

		setPositionAndAngle(screenX, screenY, startAngle);

		// Random launch direction with a fixed speed per dart type
		if(dartType == 22){

			body.setAngularVelocity( -12.0123f );
			// velocityX is uniform in [-8, 8) and velocityY is ±sqrt(64 - velocityX²), so the
			// speed is always 8 before scaling; for example, velocityX 4.8 gives velocityY ±6.4.
			velocityX = Math.random() *(8) * 2 - (8);
			velocityY = Math.sqrt( ((8)*(8)) - (velocityX*velocityX) ) * (Math.random() > 0.5f ? 1 : -1);
			radius = 23.08f;

		} else if (dartType == 23){

			body.setAngularVelocity( -15.0123f );
			velocityX = Math.random() *(10) * 2 - (10);
			velocityY = Math.sqrt( ((10)*(10)) - (velocityX*velocityX) ) * (Math.random() > 0.5f ? 1 : -1);
			radius = 23.08f;

		} else if (dartType == 24){

			body.setAngularVelocity( -15.0123f );
			velocityX = Math.random() *(12) * 2 - (12);
			velocityY = Math.sqrt( ((12)*(12)) - (velocityX*velocityX) ) * (Math.random() > 0.5f ? 1 : -1);
			radius = 20.61f;

		} else if (dartType == 31){

			body.setAngularVelocity( -10.5123f );
			velocityX = Math.random() *(7) * 2 - (7);
			velocityY = Math.sqrt( ((7)*(7)) - (velocityX*velocityX) ) * (Math.random() > 0.5f ? 1 : -1);
			radius = 30.08f;

		} else if (dartType == 29){

			hideInterval = 275;
			body.setAngularVelocity( -13.6123f );
			velocityX = Math.random() *(9) * 2 - (9);
			velocityY = Math.sqrt( ((9)*(9)) - (velocityX*velocityX) ) * (Math.random() > 0.5f ? 1 : -1);
			radius = 23.286f;

		} else if (dartType == 32){

			// The type 32 fuse start also gets a random delay; the other branches differ only in
			// speed, spin and radius.
			explodeTime = (int) (Math.random() * 20 * 25) + 500;
			body.setAngularVelocity( -10.5123f );
			velocityX = Math.random() *(7) * 2 - (7);
			velocityY = Math.sqrt( ((7)*(7)) - (velocityX*velocityX) ) * (Math.random() > 0.5f ? 1 : -1);
			radius = 29.34f;

		}

		// Speed and radius are given in design units and scaled here, before the fixture is built
		// from the radius.
		velocityX *= GameConfig.unitScale;
		velocityY *= GameConfig.unitScale;
		radius *= GameConfig.unitScale;

		setupBody();

	    body.setLinearVelocity(new Vector2((float)velocityX, (float)velocityY));


		// The constructor and destroy take these five locks in the same order, so the two cannot
		// deadlock against each other.
		synchronized (world.targetLock) {
			synchronized (world.bonusLock) {
				synchronized (world.effectLock) {
					synchronized (world.segmentLock) {
						synchronized (world.aimLock) {
							world.targets.add(this);
						}
					}
				}
			}
		}
	}

	/**
	 * setupBody()
	 */
	private void setupBody() {

		// The fixture is 5 scaled units smaller than the hit radius.
		super.addCircleFixture(ballFixtureDef, radius - 5 * GameConfig.unitScale);

	}

	@Override
	public void update() {

		age++;
		super.update();

		// A stuck dart keeps 95% of its linear and angular speed each tick, so it slows down
		// steadily.
		if(stuck) {
			slowDown();
		}

		// Only type 32 runs the fuse, and only until it has exploded.
		if(explodeTime < age && dartType == 32 && !exploded){

			fuseTimer++;

			if(fuseTimer < 75){

				if(fuseTimer % 7 == 0){
					game.getSoundManager().playEffect( R.raw.explode1 );
					exploding = true;
				}
			} else if(fuseTimer <= 100 && fuseTimer >= 75) {

				slowDown();

				if(fuseTimer % 3 == 0) {

					game.getSoundManager().playEffect( R.raw.explode1 );
					exploding = true;
				}
			}

			if(fuseTimer > 100 && !exploded){

					exploded = true;
			}
		}

		// Runs in the same tick that exploded becomes true: it spawns an explosion effect, shakes
		// the screen, adds three type 23 darts at this spot, each with its own random direction,
		// and marks this dart not alive.
		if(exploded && dartType == 32) {

			game.getSoundManager().playEffect( R.raw.explode );

			ExplosionEffect dartBoom = new ExplosionEffect(game, this.getX(), this.getY());

			world.addComponent(dartBoom);
			world.shakeFlag = true;

			Dart littleDart1 = new Dart(game, world, this.getX(), this.getY(), 23);
			Dart littleDart2 = new Dart(game, world, this.getX(), this.getY(), 23);
			Dart littleDart3 = new Dart(game, world, this.getX(), this.getY(), 23);

			world.addComponent(littleDart1);
			world.addComponent(littleDart2);
			world.addComponent(littleDart3);

			this.alive = false;
		}

		// Testing dartType first stops the modulo from running with hideInterval 0 for other
		// types; a type 29 dart toggles every 275 ticks.
		if(dartType == 29 && (age % hideInterval) == 0) {

			hidden = !hidden;
			game.getSoundManager().playEffect( R.raw.invisible );
		}

		// Kill dart when it reaches the screen edge
		if( this.getX() > (0.99f * screenWidth) || this.getX() < (0.01f * screenWidth) || this.getY() < (0.01f * screenHeight) || this.getY() > (0.99f * screenHeight)){

			ExplosionEffect wallDeath = new ExplosionEffect(game, this.getX(), this.getY());

			world.addComponent(wallDeath);

			game.getSoundManager().playEffect( R.raw.explode );

			world.shakeFlag = true;

			this.alive = false;
		}

		// A first request divides linear and angular velocity by 3 and starts the slowed period.
		if(slowRequested && !slowed) {

			float angVel = this.body.getAngularVelocity();
			this.body.setAngularVelocity(angVel/3);

			Vector2 velVect = this.getVelocity();
			velVect.x /= 3;
			velVect.y /= 3;

			this.setVelocity(velVect);

			slowRequested = false;
			slowed = true;
		} else if(slowRequested && slowed) {

			// A request while already slowed restarts the 75-tick window without dividing again.
			slowRequested = false;
			slowTimer = 0;
		}

		if(slowed) {

			slowTimer++;

			// Restoring multiplies the current velocity by 3, so any braking from slowDown during
			// the slow stays in effect.
			if(slowTimer > 74){

				slowTimer = 0;
				Vector2 velVector = this.getVelocity();
				velVector.x *= 3;
				velVector.y *= 3;

				this.setVelocity(velVector);

				float angVel = this.body.getAngularVelocity();
				this.body.setAngularVelocity(angVel * 3);
				slowed = false;
			}
		}
	}

	/**
	 * draw( canvas ) - Draw the dart onto the screen
	 *
	 * @param canvas the canvas to draw on
	 */
	@Override
	public void draw(Canvas canvas) {

		canvas.save();
		// Turns on anti-aliasing and bitmap filtering so the rotated bitmap is drawn smoothly.
		canvas.setDrawFilter(new PaintFlagsDrawFilter( 0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG ));
		// Rotates about the dart centre so each bitmap below can be drawn centred on (posX, posY).
		canvas.rotate(angle, posX, posY);


		if(dartType == 22 || dartType == 23){

			canvas.drawBitmap( BitmapCache.loadSceneBitmap( game, R.drawable.dartsmall ), posX - (BitmapCache.loadSceneBitmap( game, R.drawable.dartsmall ).getWidth() / 2),
					posY - (BitmapCache.loadSceneBitmap( game, R.drawable.dartsmall ).getHeight() / 2), paint );

		} else if( dartType == 24){

			canvas.drawBitmap( BitmapCache.loadSceneBitmap( game, R.drawable.dartspeed ), posX - (BitmapCache.loadSceneBitmap( game, R.drawable.dartspeed ).getWidth() / 2),
					posY - (BitmapCache.loadSceneBitmap( game, R.drawable.dartspeed ).getHeight() / 2), paint );

		} else if( dartType == 31){

			canvas.drawBitmap( BitmapCache.loadSceneBitmap( game, R.drawable.dartbig ), posX - (BitmapCache.loadSceneBitmap( game, R.drawable.dartbig ).getWidth() / 2),
					posY - (BitmapCache.loadSceneBitmap( game, R.drawable.dartbig ).getHeight() / 2), paint );

		} else if( dartType == 32 ){

			if(!exploding){

				canvas.drawBitmap( BitmapCache.loadSceneBitmap( game, R.drawable.dartexplode ), posX - (BitmapCache.loadSceneBitmap( game, R.drawable.dartexplode ).getWidth() / 2),
						posY - (BitmapCache.loadSceneBitmap( game, R.drawable.dartexplode ).getHeight() / 2), paint );
			} else {

				canvas.drawBitmap( BitmapCache.loadSceneBitmap( game, R.drawable.dartexplode2 ), posX - (BitmapCache.loadSceneBitmap( game, R.drawable.dartexplode ).getWidth() / 2),
						posY - (BitmapCache.loadSceneBitmap( game, R.drawable.dartexplode ).getHeight() / 2), paint );

				// Clearing the flag here shows the flash bitmap for a single frame, until update
				// sets the flag again.
				exploding = false;
			}
		} else if( dartType == 29){

			if(!hidden){

				paint.setAlpha( 255 );
			} else {

				// A hidden type 29 dart is drawn at half opacity; alpha is set on every draw of
				// this type.
				paint.setAlpha( 127 );
			}
			canvas.drawBitmap( BitmapCache.loadSceneBitmap( game, R.drawable.dartinvisible2 ), posX - (BitmapCache.loadSceneBitmap( game, R.drawable.dartinvisible2 ).getWidth() / 2),
					posY - (BitmapCache.loadSceneBitmap( game, R.drawable.dartinvisible2 ).getHeight() / 2), paint );

		}

		canvas.restore();

	}

	/**
	 * setVelocity()
	 *
	 * @param v the velocity to set.
	 */
	public void setVelocity(Vector2 v) {
		body.setLinearVelocity(  v );
	}

	/**
	 * isAlive() - Return this entity's active state
	 */
	@Override
	public boolean isAlive() {

		return alive;

	}

	/**
	 * destroy() - Remove the entity
	 */
	@Override
	public void destroy() {
		// Same lock order as the constructor.
		synchronized (world.targetLock) {
			synchronized (world.bonusLock) {
				synchronized (world.effectLock) {
					synchronized (world.segmentLock) {
						synchronized (world.aimLock) {
							world.targets.remove(this);
						}
					}
				}
			}
		}
		super.destroy();
	}

	public void slowDown(){

		float angVel = this.body.getAngularVelocity();
		Vector2 velVect = this.getVelocity();
		// Each call keeps 19/20 of the speed: a component of 10 becomes 9.5, and after 20 calls
		// about 36% is left.
		velVect.x = (velVect.x/20)*19;
		velVect.y = (velVect.y/20)*19;

		this.body.setAngularVelocity((angVel/20)*19);
		this.body.setLinearVelocity(velVect);
	}

	public Vector2 getVelocity(){
		return body.getLinearVelocity();
	}

	public float getRadius(){
		return radius;
	}

	public float getX(){
		return posX;
	}

	public float getY(){
		return posY;
	}
}
