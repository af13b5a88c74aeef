package com.cylavo.elfEngine.a;

import android.graphics.RectF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.cylavo.elfEngine.Prioritized;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TransformLayer;

import java.util.LinkedList;

import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * TransformLayer for physics-enabled actors.
 * <p>
 * 
 * PhysicsScene is a sub-type of TransformLayer. The main objective of this
 * class is to contain a Box2D physics simulation, along with a list of the
 * actors taking part in it. Therefore, when implementing physics-related
 * actors, it is necessary to create the PhysicsScene object first and then
 * pass it as a parameter to the Actor object.
 * <p>
 * 
 * The physics simulation has one edge constraint associated with it. This is in
 * the form of a simulation bounds rectangle. When an actor object goes beyond
 * this rectangle, it is no longer alive. The rectangle spans
 * <code>(-1000, -1000)</code> to <code>(2000, 2000)</code>.
 * <p>
 * 
 */
public class PhysicsScene extends TransformLayer {

    /**
     * Bounding box for the physics simulation. Actors outside of it are no
     * longer alive.
     */
    private RectF simulationBounds = new RectF(-1000.0f, -1000.0f, 2000.0f, 2000.0f);

    /**
     * Holds all the actors objects in this simulation.
     */
    protected LinkedList bodies;

    /**
     * Scale factor applied to the elapsed time on each update.
     */
    private float timeScale = 0.6f;

    /**
     * Physics world for the simulation.
     */
    private PhysicsWorld world;

    /**
     * Measures the time between simulation steps.
     */
    private FrameTimer timer = new FrameTimer();

    /**
     * Steps per second of the fixed-step physics world. 3 velocity and 2
     * position iterations are used for all worlds.
     */
    private static final int STEPS_PER_SECOND = 30;
    /**
     * All shape sizes and positions passed in pixels are divided by this; a 16 px radius becomes
     * 0.5 m.
     */
    static final float PIXEL_PER_METER = 32;// Pixels per Box2D meter
    private static final int VELOCITY_ITERATIONS = 3;
    private static final int POSITION_ITERATIONS = 2;

    /**
     * Creates a Physics world and stores the parameters in appropriate fields.
     * 
     * @param scene
     *            the main scene.
     * @param priority
     *            priority object for the layer.
     */
    public PhysicsScene(Scene scene, Prioritized priority, int screenX, int screenY, int viewWidth, int viewHeight) {
    	// Gravity is 9.8 downward in meters; sleeping is disabled in the world, so rest is tracked
    	// per actor instead.
    	super(scene, priority, screenX, screenY, viewWidth, viewHeight);
        bodies = new LinkedList();
        
        // Steps per second, Gravity, Allow Sleep, Velocity Iterations, Position Iterations
		this.world = new FixedStepPhysicsWorld(STEPS_PER_SECOND, new Vector2(0.0f, 9.8f), false, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}

    /**
     * Creates a circle shape with the given radius and offset, all in pixels.
     * 
     * @param radius
     *            the radius, in pixels.
     * @param offX
     *            the X offset of the centre, in pixels.
     * @param offY
     *            the Y offset of the centre, in pixels.
     * @return the Box2D {@link Shape} object created.
     */
    static public Shape createCircleShape(float radius, float offX, float offY) {
        CircleShape shape = new CircleShape();
        shape.setRadius(radius / PIXEL_PER_METER);
        shape.setPosition(new Vector2(offX / PIXEL_PER_METER, offY / PIXEL_PER_METER));
        return shape;
    }

    static public Shape createBoxShape(float hx, float hy, float cx, float cy, float angle) {
        PolygonShape shape = new PolygonShape();
        // Half-sizes and centre are converted from pixels, but angle goes to Box2D unconverted, in
        // radians.
        shape.setAsBox(hx / PIXEL_PER_METER, hy / PIXEL_PER_METER, new Vector2(cx / PIXEL_PER_METER, cy / PIXEL_PER_METER), angle);
        return shape;
    }
    
    /**
     * Updates the simulation one time step. The elapsed milliseconds are
     * multiplied by {@link #timeScale} and divided by <code>1000.0f</code> to
     * get the step in seconds.
     */
    @Override
    public void update() {
    	// The step is scaled by timeScale before the world steps, so 50 ms elapsed advances 0.03 s
    	// of simulation; the world then steps at 30 per second.
    	world.onUpdate(timer.elapsedMillis() * timeScale / 1000.0f);
        // Actors update after the step so they read positions from this frame's simulation.
        super.update();
    }

    /**
     * Adds an actor to this simulation. This body will henceforth have its
     * activity monitored in this simulation.
     * 
     * @param actor
     *            the new actor added.
     */
    public void addBody(PhysicsActor actor) {
        bodies.add(actor);
    }
    
    /**
     * Removes an actor object from this simulation.
     * 
     * @param actor
     *            the actor object to be removed.
     */
    public void removeBody(PhysicsActor actor) {
        bodies.remove(actor);
    }
    
    /**
     * Returns whether a point is found in this world's boundaries.
     * 
     * @param x
     *            the X coordinate of the point, in pixels.
     * @param y
     *            the Y coordinate of the point, in pixels.
     * @return true if the point is contained in the simulation bounds, false
     *         if not.
     */
    public boolean containsPoint(float x, float y) {
        // RectF.contains treats left and top as inside and right and bottom as outside, and x =
        // 2000 is out.
        return simulationBounds.contains(x, y);
    }
    
    /**
     * Returns the local physics world.
     *
     * @return the physics world
     */
	public PhysicsWorld getWorld() {
		return world;
	}
	
	/**
     * Returns the local physics world.
     *
     * Used when destroying bodies.
     *
     * @return the physics world
     */
	public PhysicsWorld getDestroyWorld() {
		// Returns the same world as getWorld.
		return world;
	}
}
