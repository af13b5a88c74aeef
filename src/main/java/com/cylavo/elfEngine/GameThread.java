/*
 * Render loop thread. Each pass waits until at least the scene's frame delay has passed since the
 * previous frame. Then, only in the Run state, it calls scene.setup and draws the scene onto the
 * surface's locked canvas, scaled from scene size to surface size. The state field is volatile so
 * that pause, resumeThread and quit calls from other threads are seen by the loop, and Quit ends
 * it. setScene swaps the scene, and SceneRenderer reads it through this thread on each frame.
 */
package com.cylavo.elfEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {
    private SurfaceHolder holder;
    Scene scene;
    /**
     * Written from other threads and read on every loop pass, hence volatile.
     */
    private volatile ThreadState state = ThreadState.Run;
    /**
     * Surface size in pixels, set through setSize from GameView.surfaceChanged. It stays 0 until
     * that call arrives.
     */
    private int viewWidth;
    private int viewHeight;
    private long lastFrameTime;
    
    private Drawable renderer = new SceneRenderer(this);
    
    public GameThread(Context context, SurfaceHolder surfaceHolder, 
            Scene scene, GameView view) { 
        this.scene = scene;
        this.holder = surfaceHolder;
    }
    
    private void drawFrame(Drawable renderer) {
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            synchronized (holder) {
            	if (canvas != null){
            		// Example: a 480x800 surface showing a 320x480 scene is scaled by 1.5
            		// horizontally and about 1.667 vertically.
            		canvas.scale(viewWidth / (float)scene.viewWidth, viewHeight / (float)scene.viewHeight);
	            	renderer.draw(canvas);   
            	}
            }
        } finally {
            // The canvas is posted in a finally block, so a throwing draw still releases the
            // surface lock. Nothing is posted if lockCanvas returned null.
            if (canvas != null) {
            	holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    
    private void throttleFrame() throws InterruptedException{
        // keep consecutive frames at least the scene's frame delay apart
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastFrameTime < scene.getFrameDelay()){
        	// Example: with a 50 ms delay and 20 ms elapsed, the thread sleeps 30 ms.
        	Thread.sleep(scene.getFrameDelay() - (currentTime - lastFrameTime));
        	lastFrameTime = System.currentTimeMillis();
        }
        else{
        	lastFrameTime = currentTime;
        }
    }

    public void pause(){
    	this.state = ThreadState.Pause;
    }
    
    public void setSize(int width, int height){
    	this.viewWidth = width;
    	this.viewHeight = height;
    }
    
    public void setScene(Scene scene){
    	this.scene = scene;
    }
    
    public void resumeThread(){
    	this.state = ThreadState.Run;
    }
    
    public void quit(){
    	this.state = ThreadState.Quit;
    }
    
    public boolean isPaused(){
    	return this.state == ThreadState.Pause;
    }
    
    @Override
    public void run() {
        try {
	    	// A paused thread keeps looping through throttleFrame, so it wakes about once per
	    	// frame delay instead of spinning.
	    	while (this.state != ThreadState.Quit){
	    		throttleFrame();
				switch(this.state){
				case Run:
	            	scene.setup();
	    			drawFrame(renderer);
					break;
				default:
					break;
				}
	    	}
        } catch (InterruptedException e){
        	e.printStackTrace();
        }
    }    
    
}
