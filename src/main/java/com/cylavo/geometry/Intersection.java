package com.cylavo.geometry;

import android.graphics.PointF;

/**
 * Where a line met an outline.
 */
public class Intersection {
	/**
	 * Public and mutable. trace fills it with the crossing point.
	 */
	public PointF point;

	public Intersection(PointF point) {
		this.point = point;
	}
}
