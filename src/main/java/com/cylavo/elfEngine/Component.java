package com.cylavo.elfEngine;

import android.graphics.Canvas;

/**
 * Defines the basic methods a game component must contain.
 */
public interface Component {

	/**
	 * Main update logic of the component.
	 *
	 */
	public void update();

	/**
	 * Draws the component to the given canvas.
	 *
	 * @param canvas
	 */
	public void draw(Canvas canvas);

	/**
	 * Determines whether to keep calling methods of the component or destroy
	 * it and remove the references to it.
	 *
	 * @return whether the component is alive
	 */
	public boolean isAlive();

	/**
	 * Handles final cleanup when the component is removed.
	 *
	 */
	public void destroy();


	/**
	 * Logic run after the main update pass.
	 */
	public void postUpdate();

	/**
	 * Provides the priority of this component.
	 *
	 * @return this component's position on the priority list
	 */
	public int getPriority();
}
