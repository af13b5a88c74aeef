package com.cylavo.game.dartNinja.PointShapes;

import android.graphics.PointF;

import java.util.Iterator;
import java.util.List;

/**
 * Walks the edges of an outline: edge k runs from point k to the next point (the last back to the
 * first) and has type k.
 */
public class PointIterator implements Iterator<PointShape> {
	private final List<PointF> points;
	private final List<Integer> types;
	private int index = 0;

	PointIterator(List<PointF> points, List<Integer> types) {
		this.points = points;
		this.types = types;
	}

	@Override
	public boolean hasNext() {
		// One edge per point, so n points give n edges, the closing one included. types must be at
		// least as long as points.
		return index < points.size();
	}

	@Override
	public PointShape next() {
		int k = index++;
		// The modulo joins the last point back to point 0. A single point gives a zero-length
		// edge.
		return new PointShape(points.get(k), points.get((k + 1) % points.size()), types.get(k));
	}
}
