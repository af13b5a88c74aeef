package com.cylavo.geometry;

import android.graphics.PointF;

import java.util.List;

/**
 * An outline given by its points in order; the last point joins back to the first.
 */
public interface Chain {
	/**
	 * PointTrack returns its own list, so edits change that outline.
	 */
	List<PointF> getPoints();
}
