package com.cylavo.geometry;

import android.graphics.Path;

/**
 * A shape that can be drawn or clipped as an android Path.
 */
public interface PathShape {
	/**
	 * PointTrack builds a new closed Path on each call.
	 */
	Path getPath();
}
