/*
 * Stand-in for the fixed-step physics world of the game engine extension this package names (not
 * available): steps gdx-box2d's World in steps of 1/stepsPerSecond for the elapsed time.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float stepLength;
	/** Elapsed time not yet simulated, less than one step after each update. */
	private float pendingTime = 0;

	public FixedStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep,
			int velocityIterations, int positionIterations) {
		super(gravity, allowSleep, velocityIterations, positionIterations);
		this.stepLength = 1.0f / stepsPerSecond;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		pendingTime += secondsElapsed;
		// Unlike AndEngine's version, this stub does not cap the steps per update.
		while (pendingTime >= stepLength) {
			super.onUpdate(stepLength);
			pendingTime -= stepLength;
		}
	}
}
