/*
 * Stand-in for the physics factory of the game engine extension this package names (not
 * available): builds gdx-box2d fixture definitions.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public class PhysicsFactory {

	/**
	 * Elasticity is Box2D's restitution; category, mask and group fill the collision filter.
	 */
	public static FixtureDef createFixtureDef(float density, float elasticity, float friction,
			boolean sensor, short category, short mask, short group) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.restitution = elasticity;
		fixtureDef.friction = friction;
		fixtureDef.isSensor = sensor;
		fixtureDef.filter.categoryBits = category;
		fixtureDef.filter.maskBits = mask;
		fixtureDef.filter.groupIndex = group;
		return fixtureDef;
	}
}
