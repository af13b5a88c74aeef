package com.cylavo.elfEngine;

/**
 * This class represents the background of the screen.
 * <p>
 * 
 * Background class is a concrete implementation of TransformLayer. It
 * initializes itself with the appropriate canvas area, and provides the trivial
 * {@link #isAlive()} implementation.
 */
public final class Background extends TransformLayer {

	/**
	 * Covers the whole view from the origin, at background priority, and never dies.
	 */
	public Background(Scene scene) {
		super(scene, Layer.BACKGROUND, 0, 0, scene.viewWidth, scene.viewHeight);
	}

	@Override
	public boolean isAlive() {
		return true;
	}
}
