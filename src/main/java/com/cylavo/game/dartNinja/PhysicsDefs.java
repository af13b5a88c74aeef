/*
 * Shared Box2D fixture definitions made with AndEngine's PhysicsFactory: density, elasticity,
 * friction, sensor, category bits, mask bits, group.
 */
package com.cylavo.game.dartNinja;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public interface PhysicsDefs {
	/**
	 * Categories 1, 2 and 4 with masks 7, 3 and 1: walls collide with darts and balls, darts with
	 * walls and darts, and balls only with walls.
	 */
	public FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(2000, 1.0f, 0.0f, false, (short) 1, (short) 7, (short) 0);
	public FixtureDef dartFixtureDef = PhysicsFactory.createFixtureDef(1, 1.0f, 0.0f, false, (short) 2, (short) 3, (short) 0);
	public FixtureDef ballFixtureDef = PhysicsFactory.createFixtureDef(1, 1.0f, 0.0f, false, (short) 4, (short) 1, (short) 0);
}
