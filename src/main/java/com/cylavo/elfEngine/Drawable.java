package com.cylavo.elfEngine;

import android.graphics.Canvas;

/**
 * May be drawn to a Canvas context.
 * 
 * Enforces presence of a draw method that accepts a Canvas to be drawn to.
 */
interface Drawable {

	/**
	 * Draws the object to the specified Canvas context.
	 * 
	 * @param canvas
	 *            the context to draw to.
	 */
	public void draw(Canvas canvas);
}
