/*
 * SurfaceView that owns the game thread's lifecycle. Each surface creation builds and starts a new
 * GameThread with the current scene. Size changes are passed on to that thread, and surface
 * destruction tells it to quit and drops the reference. setScene also forwards to a running
 * thread, and the three callbacks are synchronized on the view.
 */
package com.cylavo.elfEngine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Scene scene;
	public GameThread getGameThread() {
		return gameThread;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
		// Before the surface exists, the scene is only stored, and surfaceCreated uses it when
		// building the thread.
		if (gameThread != null)
			gameThread.setScene(scene);
	}

	private GameThread gameThread = null;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	@Override
	public synchronized void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		if (gameThread != null){
			gameThread.setSize(width, height);
		}
	}

	@Override
	public synchronized void surfaceCreated(SurfaceHolder holder) {
		// A new thread is built each time because a Java Thread cannot be started twice.
		gameThread = new GameThread(getContext(), getHolder(), this.scene, this);
        gameThread.start();
	}

	@Override
	public synchronized void surfaceDestroyed(SurfaceHolder holder) {
		if (gameThread != null){
			gameThread.quit();
			// Clearing the reference makes getGameThread return null until the next surface is
			// created.
			gameThread = null;
		}
	}
}
