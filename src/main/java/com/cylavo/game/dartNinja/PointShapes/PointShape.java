package com.cylavo.game.dartNinja.PointShapes;

import android.graphics.PointF;

import com.cylavo.geometry.Segment;

/**
 * One edge of a PointTrack: type 0 is a plain edge, type 1 a metal edge that stops a slash.
 */
public class PointShape extends Segment {
	/**
	 * trace treats only 1 as metal, so any other value acts as plain.
	 */
	public int type;

	public PointShape(PointF start, PointF end, int type) {
		super(start, end);
		this.type = type;
	}
}
