package com.cylavo.game.dartNinja.PointShapes;

import android.graphics.Path;
import android.graphics.PointF;

import com.cylavo.geometry.Chain;
import com.cylavo.geometry.Intersection;
import com.cylavo.geometry.PathShape;
import com.cylavo.geometry.Segment;

import java.util.LinkedList;
import java.util.List;

/**
 * A closed outline from parallel lists: point k and the type of the edge from point k to the next
 * (0 plain, 1 metal). Nothing is cached, so points scaled in place (ShapeData.rescale) are seen.
 */
public class PointTrack implements Chain, PathShape {
	// Crossings closer than this along a traced line are one crossing (a line through a vertex).
	private static final float SAME_CROSSING = 1e-4f;
	// Points closer than this in pixels are one point.
	private static final float SAME_POINT = 1e-2f;

	private final LinkedList<PointF> points;
	private final LinkedList<Integer> types;

	public PointTrack(List<PointF> points, List<Integer> types) {
		// Copies the lists but shares the PointF objects, so points scaled in place show up here.
		this.points = new LinkedList<PointF>(points);
		this.types = new LinkedList<Integer>(types);
	}

	@Override
	public LinkedList<PointF> getPoints() {
		return points;
	}

	public PointIterator pointIterator() {
		return new PointIterator(points, types);
	}

	/** The length of the whole outline, closing edge included. */
	public double getLength() {
		double length = 0;
		for (PointIterator i = pointIterator(); i.hasNext();) {
			length += i.next().length();
		}
		return length;
	}

	/** The centroid of the enclosed area (the mean of the points when the area is zero). */
	public PointF getCenter() {
		double area = 0, cx = 0, cy = 0, mx = 0, my = 0;
		for (PointIterator i = pointIterator(); i.hasNext();) {
			PointShape edge = i.next();
			// The cross product is twice the signed triangle area, so area sums to 2A and the
			// centroid is sum / (6A) = sum / (3 * area). For a 2x2 square at the origin, area = 8
			// and the centroid is (1, 1).
			double cross = (double) edge.start.x * edge.end.y - (double) edge.end.x * edge.start.y;
			area += cross;
			cx += (edge.start.x + edge.end.x) * cross;
			cy += (edge.start.y + edge.end.y) * cross;
			mx += edge.start.x;
			my += edge.start.y;
		}
		// Collinear points give zero area, so the mean is used instead of dividing by zero. An
		// empty outline gives NaN.
		if (area == 0) {
			return new PointF((float) (mx / points.size()), (float) (my / points.size()));
		}
		// Winding order flips both sums and the area together, so the centroid is the same either
		// way.
		return new PointF((float) (cx / (3 * area)), (float) (cy / (3 * area)));
	}

	/** Even-odd test: a ray to the right of point crosses the outline an odd number of times. */
	public boolean containsPoint(PointF point) {
		boolean inside = false;
		for (PointIterator i = pointIterator(); i.hasNext();) {
			PointShape edge = i.next();
			// The strict comparisons count a vertex at the ray's height once. A horizontal edge
			// never passes, so the division never divides by zero.
			if ((edge.start.y > point.y) != (edge.end.y > point.y)
					&& point.x < edge.start.x + (point.y - edge.start.y) * (edge.end.x - edge.start.x) / (edge.end.y - edge.start.y)) {
				inside = !inside;
			}
		}
		return inside;
	}

	@Override
	public Path getPath() {
		Path path = new Path();
		boolean first = true;
		for (PointF p : points) {
			if (first) {
				path.moveTo(p.x, p.y);
				first = false;
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		path.close();
		return path;
	}

	/**
	 * Cuts the outline along the line from start to end. Walking the line from start, the crossings
	 * with the outline are met in order; the cut is the first stretch between two crossings that
	 * lies inside the outline.
	 *
	 * Returns {status, Intersection, {pieces, cut}}: status 0 with the pieces (a LinkedList of
	 * PointTracks, each edge keeping its type, the cut edge plain) and the cut Segment; or status 1
	 * and the Intersection when a metal edge is met first (up to the cut's end), the outline uncut.
	 * A line that does not cross the outline from edge to edge gives this outline alone and no cut.
	 */
	public Object[] trace(PointF start, PointF end) {
		LinkedList<PointTrack> whole = new LinkedList<PointTrack>();
		whole.add(this);
		Segment line = new Segment(start, end);
		float dx = end.x - start.x, dy = end.y - start.y;

		// the crossings with the outline, in order along the line
		LinkedList<Crossing> crossings = new LinkedList<Crossing>();
		int edge = 0;
		for (PointIterator i = pointIterator(); i.hasNext(); edge++) {
			PointF hit = line.intersect(i.next());
			if (hit == null) {
				continue;
			}
			// t is the hit's position along the line: 0 at start and 1 at end. A zero-length line
			// meets no edge, so this never divides by zero.
			float t = ((hit.x - start.x) * dx + (hit.y - start.y) * dy) / (dx * dx + dy * dy);
			int at = 0;
			// Sorted insert by t. A hit within SAME_CROSSING of a kept one, such as the second
			// edge at a vertex, is dropped, so the lower-numbered edge wins.
			while (at < crossings.size() && crossings.get(at).t < t - SAME_CROSSING) {
				at++;
			}
			if (at == crossings.size() || crossings.get(at).t > t + SAME_CROSSING) {
				crossings.add(at, new Crossing(t, edge, hit));
			}
		}

		for (int k = 0; k < crossings.size(); k++) {
			Crossing from = crossings.get(k);
			// Checked before the inside test, so a metal edge crossed ahead of the cut stops the
			// trace.
			if (types.get(from.edge) == 1) {
				return new Object[] { 1, new Intersection(from.point), new Object[] { whole, null } };
			}
			// The last crossing has no partner, so a line that ends inside the outline gives no
			// cut.
			if (k + 1 == crossings.size()) {
				break;
			}
			Crossing to = crossings.get(k + 1);
			// On a concave outline, a stretch between two crossings can lie outside. The midpoint
			// test skips it.
			if (!containsPoint(new PointF((from.point.x + to.point.x) / 2, (from.point.y + to.point.y) / 2))) {
				continue;
			}
			if (types.get(to.edge) == 1) {
				return new Object[] { 1, new Intersection(to.point), new Object[] { whole, null } };
			}
			LinkedList<PointTrack> pieces = new LinkedList<PointTrack>();
			// The two pieces run from→to and to→from along the outline, together covering the
			// whole outline.
			pieces.add(piece(from, to));
			pieces.add(piece(to, from));
			Segment cut = new Segment(new PointF(from.point.x, from.point.y), new PointF(to.point.x, to.point.y));
			return new Object[] { 0, null, new Object[] { pieces, cut } };
		}
		return new Object[] { 0, null, new Object[] { whole, null } };
	}

	/**
	 * The piece that runs from one cut point along the outline to the other, then back along the
	 * cut: from, the points after it up to the start of to's edge, to.
	 */
	private PointTrack piece(Crossing from, Crossing to) {
		LinkedList<PointF> piecePoints = new LinkedList<PointF>();
		LinkedList<Integer> pieceTypes = new LinkedList<Integer>();
		// The first stretch from from.point to the next vertex is still part of from's edge, so it
		// keeps that edge's type.
		addPoint(piecePoints, pieceTypes, from.point, types.get(from.edge));
		for (int k = from.edge; k != to.edge;) {
			k = (k + 1) % points.size();
			addPoint(piecePoints, pieceTypes, points.get(k), types.get(k));
		}
		// The edge from to.point back to from.point is the cut, so it is plain.
		addPoint(piecePoints, pieceTypes, to.point, 0);
		// A cut starting on a vertex would end on that same point. Dropping the duplicate avoids a
		// zero-length closing edge.
		if (piecePoints.size() > 1 && samePoint(piecePoints.getLast(), piecePoints.getFirst())) {
			piecePoints.removeLast();
			pieceTypes.removeLast();
		}
		return new PointTrack(piecePoints, pieceTypes);
	}

	// A cut through a vertex would repeat it: the point is kept once, with the later edge's type.
	private static void addPoint(LinkedList<PointF> piecePoints, LinkedList<Integer> pieceTypes, PointF p, int type) {
		if (!piecePoints.isEmpty() && samePoint(piecePoints.getLast(), p)) {
			pieceTypes.set(pieceTypes.size() - 1, type);
		} else {
			piecePoints.add(new PointF(p.x, p.y));
			pieceTypes.add(type);
		}
	}

	private static boolean samePoint(PointF a, PointF b) {
		// A per-axis box test, not a distance test.
		return Math.abs(a.x - b.x) < SAME_POINT && Math.abs(a.y - b.y) < SAME_POINT;
	}

	private static class Crossing {
		final float t;
		final int edge;
		final PointF point;

		Crossing(float t, int edge, PointF point) {
			this.t = t;
			this.edge = edge;
			this.point = point;
		}
	}

	@Override
	public boolean equals(Object other) {
		// Points scaled in place change equality and the hash, so a track must not be rescaled
		// while in a hashed collection.
		return other instanceof PointTrack && points.equals(((PointTrack) other).points)
				&& types.equals(((PointTrack) other).types);
	}

	@Override
	public int hashCode() {
		return points.hashCode() * 31 + types.hashCode();
	}
}
