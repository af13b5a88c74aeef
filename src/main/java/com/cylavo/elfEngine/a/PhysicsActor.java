package com.cylavo.elfEngine.a;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cylavo.elfEngine.Actor;
import com.cylavo.elfEngine.Prioritized;
import com.cylavo.elfEngine.Scene;

/**
 * Box2D rigid body representative.
 * <p>
 * 
 * PhysicsActor serves as a super type for all players with PhysicsScene
 * physics. PhysicsActor contains fields representing its position and
 * orientation on the screen. They are updated after each game iteration, as
 * long as {@link #update()} is called early in the subclass's update method.
 * 
 */
public class PhysicsActor extends Actor {

    /**
     * This value represents the immediate position in the X direction, in
     * pixels.
     */
    protected float posX;
    /**
     * This value represents the immediate position in the Y direction, in
     * pixels.
     */
    protected float posY;
    /**
     * The rotation angle of this player, in degrees.
     */
    protected float angle;

    protected Body body;
    protected PhysicsScene physicsScene;
    private boolean sleeping = false;
    private int restFrames = 0;
    /**
     * Frames in a row at rest before the actor is marked sleeping; restFrames is capped here so it
     * never overflows.
     */
    protected static int restFrameThreshold = 20;
    /**
     * Limit per axis in Box2D meters per second; angular speed uses this divided by 180, about
     * 0.0000444 radians per second.
     */
    protected static float restVelocityThreshold = 0.008f;

    public static int screenHeight = 0;
    public static int screenWidth = 0;

    /**
     * Creates a dynamic rigid body on the Box2D world and registers it with the scene.
     */
    public PhysicsActor(Scene scene, PhysicsScene physicsScene, Prioritized priority) {
        super(scene, physicsScene, priority);
        this.physicsScene = physicsScene;
        
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The body is created in the scene's world and the actor registered at once, so physicsScene
        // must already be built.
        body = this.physicsScene.getWorld().createBody(bodyDef);
        this.physicsScene.addBody(this);
    }

    /**
     * Creates the rigid body on the Box2D world and registers it with the scene.
     */
    public PhysicsActor(Scene scene, PhysicsScene physicsScene, Prioritized priority, BodyDef bodyDef) {
        super(scene, physicsScene, priority);
        this.physicsScene = physicsScene;
        
        body = this.physicsScene.getWorld().createBody(bodyDef);
        this.physicsScene.addBody(this);
    }

    /**
     * Acquires the body's position from the Box2D world.
     */
    @Override
    public void update() {
        // Converts meters to pixels at 32 per meter, so 2.5 m gives 80 px, and radians to degrees.
        this.posX = body.getPosition().x * PhysicsScene.PIXEL_PER_METER;
        this.posY = body.getPosition().y * PhysicsScene.PIXEL_PER_METER;
        this.angle = body.getAngle() * 180.0f / (float) Math.PI;
        
        // Body sleeping
    	if (isAtRest()) {
    	    restFrames++;
            // Once the threshold is reached the count is held there; any movement resets it to
            // zero.
            if (restFrames >= restFrameThreshold) {
               restFrames = restFrameThreshold;
               sleeping = true;  
            }
        } else {
            sleeping = false;
            restFrames = 0;
        }
    }

    /**
     * Sets the X and Y location and angle of this object. This method will
     * automatically set the position and angle fields appropriately.
     * 
     * @param x
     *            the new X value to set.
     * @param y
     *            the new Y value to set.
     * @param angle
     *            the new angle to set.
     */
    public void setPositionAndAngle(float x, float y, float angle) {
        this.posX = x;
        this.posY = y;
        this.angle = angle;
        // Converts back from pixels and degrees; 64 px and 90 degrees become 2 m and about 1.5708
        // radians.
        body.setTransform(new Vector2(posX / PhysicsScene.PIXEL_PER_METER, posY / PhysicsScene.PIXEL_PER_METER), 3.14159f * angle / 180.0f);
    }

    @Override
    public void draw(Canvas canvas) {

    }

    /**
     * Reads the current pose first because the body is moved to the origin while the fixture is
     * attached.
     */
    public void addFixture(FixtureDef fixture) {
        posX = body.getPosition().x * PhysicsScene.PIXEL_PER_METER;
        posY = body.getPosition().y * PhysicsScene.PIXEL_PER_METER;
        angle = body.getAngle() * 180.0f / (float) Math.PI;
        // the fixture is attached with the body at the origin,
        // then the previous position and angle are restored
        body.setTransform(new Vector2(0, 0), 0);
        body.createFixture(fixture);
        // The shape is disposed once attached, so the same FixtureDef shape cannot be reused
        // afterwards.
        fixture.shape.dispose();
        setPositionAndAngle(posX, posY, angle);
    }

    public void addCircleFixture(FixtureDef fd, float radius) {
        fd.shape = PhysicsScene.createCircleShape(radius, 0, 0);
        addFixture(fd);
    }

    public void addBoxFixture(FixtureDef fd, float hx, float hy, float cx, float cy, float angle) {
        fd.shape = PhysicsScene.createBoxShape(hx, hy, cx, cy, angle);
        addFixture(fd);
    }
    
    @Override
    public boolean isAlive() {
        // Uses the pixel position from the last update, so a body that left the bounds dies one
        // frame later.
        return physicsScene.containsPoint(posX, posY);
    }
    
    @Override
    public void destroy() {
        // The body is destroyed in the world and then the actor is unregistered; body must not be
        // used afterward.
        physicsScene.getDestroyWorld().destroyBody(body);
        physicsScene.removeBody(this);
    }
    
    protected boolean isAtRest() {
    	// Every bound is strict, so a speed exactly at the threshold counts as moving.
    	return body.getLinearVelocity().x < restVelocityThreshold 
        		&& body.getLinearVelocity().x > -restVelocityThreshold
                && body.getLinearVelocity().y < restVelocityThreshold 
                && body.getLinearVelocity().y > -restVelocityThreshold
                && body.getAngularVelocity() < restVelocityThreshold / 180f
                && body.getAngularVelocity() > -restVelocityThreshold / 180f;
    }
}
