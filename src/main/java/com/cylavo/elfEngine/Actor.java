/*
 * Base for drawable objects placed in a scene. Each actor keeps its scene, the transform layer it
 * draws into and its own anti-aliased paint. Its priority is the ordinal of the layer id it was
 * given. isAlive holds only while the enabled flag is set and canUpdate agrees, so subclasses can
 * drop out either way. The update, postUpdate and destroy hooks do nothing here.
 */
package com.cylavo.elfEngine;

import android.graphics.Paint;

public abstract class Actor implements Component {
    protected Scene scene;
    protected Paint paint;
    protected TransformLayer layer;
    Prioritized layerId;
    public static int designWidth = 320;
    public static int designHeight = 480;
    
    /**
     * The paint belongs to this actor alone, so changing its colour or style does not affect other
     * actors.
     */
    public Actor(Scene scene, TransformLayer layer, Prioritized layerId){
    	this.scene = scene;
    	this.layer = layer;
    	this.layerId = layerId;
    	paint = new Paint();
    	paint.setAntiAlias(true);
    }
    
    /**
     * Draws into the scene's main layer. The Scene constructor creates that layer, so any
     * constructed scene can be passed.
     */
    public Actor(Scene scene, Prioritized layerId){
    	this(scene, scene.getMainLayer(), layerId);
    }

    @Override
    public void update() {
    }
    
    public void setEnabled(boolean value) {
    	this.enabled = value;
    }

    private boolean enabled = true;
    @Override
    public boolean isAlive() {
    	// Both conditions must hold. A disabled actor is not alive even when canUpdate returns
    	// true.
    	return this.enabled && canUpdate();
    }
    
    @Override
    public void destroy() {
    	
    }
    
    @Override
    public void postUpdate() {
    	
    }

    @Override
    public int getPriority() {
    	// The priority comes from the enum position, for example Layer.BACKGROUND gives 2 and
    	// Layer.BUTTON gives 11.
    	return layerId.ordinal();
    }
    
    /**
     * Subclasses override this to report themselves not alive without touching the enabled flag.
     */
    public boolean canUpdate() {
    	return true;
    }
}
