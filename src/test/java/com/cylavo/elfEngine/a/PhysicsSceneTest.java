/*
 * Runs a box2d world inside a scene, stepped by calling update in real time. A ball falls onto a
 * static floor box, and a body placed outside the world's 320x480 bounds is dropped from its body
 * list.
 */
package com.cylavo.elfEngine.a;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TestGameActivity;

import java.util.Arrays;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhysicsSceneTest {

	@Test
	public void bodiesFallAndCollideAndDieOutsideTheBounds() throws InterruptedException {
		Scene scene = new TestGameActivity.TestScene(Robolectric.buildActivity(TestGameActivity.class).setup().get());
		PhysicsScene world = new PhysicsScene(scene, Layer.MEDIUM_SHOT, 0, 0, 320, 480);
		world.getWorld().setGravity(new Vector2(0, 30f));
		scene.addToMainLayer(world);
		// Zero elasticity keeps the ball from bouncing, so it comes to rest on the floor.
		FixtureDef fixture = PhysicsFactory.createFixtureDef(1, 0f, 0.5f, false, (short) 1, (short) 1, (short) 0);
		// A default BodyDef is static, so the floor stays put while the ball falls.
		BodyDef still = new BodyDef();
		PhysicsActor floor = new PhysicsActor(scene, world, Layer.LAYER_1, still);
		floor.addBoxFixture(fixture, 160, 10, 0, 0, 0);
		floor.setPositionAndAngle(160, 210, 0);
		PhysicsActor ball = new PhysicsActor(scene, world, Layer.LAYER_1);
		ball.addCircleFixture(fixture, 16);
		ball.setPositionAndAngle(160, 100, 0);
		PhysicsActor stray = new PhysicsActor(scene, world, Layer.LAYER_1);
		stray.addCircleFixture(fixture, 16);
		// x 2500 is far outside the 0 to 320 width given to the world.
		stray.setPositionAndAngle(2500, 100, 0);
		for (PhysicsActor actor : Arrays.asList(floor, ball, stray)) {
			world.addComponent(actor);
		}

		// About 75 updates, 20 ms apart over 1.5 s of wall-clock time, give the ball time to land
		// and settle; the 2-pixel tolerance allows for where it comes to rest.
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			scene.update();
			Thread.sleep(20);
		}

		// Resting on the floor's top (200) less its radius.
		assertEquals(184f, ball.posY, 2f);
		// The stray is gone, and floor and ball keep the order in which they were added.
		assertEquals(Arrays.asList(floor, ball), world.bodies);
	}
}
