/*
 * Drawable used by GameThread that draws the thread's current scene. It reads thread.scene on
 * every call, so a scene swap shows on the next frame.
 */
package com.cylavo.elfEngine;

import android.graphics.Canvas;

class SceneRenderer implements Drawable {
	public SceneRenderer(GameThread thread){
		this.thread = thread;
	}
	
	final GameThread thread;
	
	@Override
	public void draw(Canvas canvas){
		thread.scene.draw(canvas);
	}
}
