/*
 * Stand-in for the physics world of the game engine extension this package names (not available):
 * a small replacement that hands the simulation on to gdx-box2d's World.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld {
	protected final World world;
	private final int velocityIterations;
	private final int positionIterations;

	public PhysicsWorld(Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
		this.world = new World(gravity, allowSleep);
		this.velocityIterations = velocityIterations;
		this.positionIterations = positionIterations;
	}

	/**
	 * Advances the simulation by the elapsed seconds in one step.
	 */
	public void onUpdate(float secondsElapsed) {
		// This steps Box2D only; AndEngine's PhysicsWorld also updates its physics connectors
		// here.
		world.step(secondsElapsed, velocityIterations, positionIterations);
	}

	public Body createBody(BodyDef bodyDef) {
		return world.createBody(bodyDef);
	}

	public void destroyBody(Body body) {
		world.destroyBody(body);
	}

	public void setGravity(Vector2 gravity) {
		world.setGravity(gravity);
	}

	public void dispose() {
		world.dispose();
	}
}
