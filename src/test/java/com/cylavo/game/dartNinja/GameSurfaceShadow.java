package com.cylavo.game.dartNinja;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's display surface for a SurfaceView: lockCanvas hands out a Canvas over a back
 * bitmap, and unlockCanvasAndPost copies it to the front bitmap, which is what the screen shows.
 */
@Implements(SurfaceView.class)
public class GameSurfaceShadow extends ShadowSurfaceView {
	/**
	 * One holder per view, so the callbacks the view adds stay with the surface create() and
	 * destroy() drive.
	 */
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new ArrayList<Callback>();
		Bitmap back, front;

		/** Creates the surface of the given size and tells the view, as the window system does. */
		public void create(int width, int height) {
			back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			front = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// Iterates a copy, so a callback may add or remove callbacks while being told.
			for (Callback c : new ArrayList<Callback>(callbacks)) {
				c.surfaceCreated(this);
				// surfaceChanged always follows surfaceCreated, so the view learns the size right
				// after the surface exists.
				c.surfaceChanged(this, 1, width, height);
			}
		}

		/**
		 * The bitmaps are kept, so lockCanvas still returns a canvas after destroy.
		 */
		public void destroy() {
			for (Callback c : new ArrayList<Callback>(callbacks)) {
				c.surfaceDestroyed(this);
			}
		}

		/** A copy of the last posted frame. */
		public synchronized Bitmap frame() {
			return front.copy(Bitmap.Config.ARGB_8888, true);
		}

		@Override public void addCallback(Callback callback) { callbacks.add(callback); }
		@Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) { }
		@Override public void setFixedSize(int width, int height) { }
		@Override public void setSizeFromLayout() { }
		@Override public void setFormat(int format) { }
		@Override public void setKeepScreenOn(boolean screenOn) { }
		/**
		 * null before the first create, so a caller must handle having no surface yet.
		 */
		@Override public Canvas lockCanvas() { return back == null ? null : new Canvas(back); }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		/**
		 * Copies the whole back bitmap; a dirty rectangle passed to lockCanvas makes no
		 * difference.
		 */
		@Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
			new Canvas(front).drawBitmap(back, 0, 0, null);
		}
		@Override public Rect getSurfaceFrame() { return back == null ? new Rect() : new Rect(0, 0, back.getWidth(), back.getHeight()); }
		/**
		 * No real Surface exists here; callers get null.
		 */
		@Override public Surface getSurface() { return null; }
	}
}
