package com.cylavo.geometry;

import android.graphics.PointF;

/**
 * A straight line from start to end.
 */
public class Segment {
	// Slack on the crossing parameters, so a point computed on an edge still counts as on it.
	private static final float SLACK = 1e-4f;

	public PointF start;
	public PointF end;

	public Segment(PointF start, PointF end) {
		this.start = start;
		this.end = end;
	}

	public float length() {
		return PointF.length(end.x - start.x, end.y - start.y);
	}

	/**
	 * A new segment lengthened past start (end 0) or past end (end 1) by fraction of this length.
	 */
	public Segment extend(int end, float fraction) {
		// With fraction 0.5, a segment of length 10 gains 5 past the chosen end.
		float dx = (this.end.x - start.x) * fraction;
		float dy = (this.end.y - start.y) * fraction;
		if (end == 0) {
			return new Segment(new PointF(start.x - dx, start.y - dy), new PointF(this.end.x, this.end.y));
		}
		return new Segment(new PointF(start.x, start.y), new PointF(this.end.x + dx, this.end.y + dy));
	}

	/**
	 * The point where this segment crosses other, or null when they do not meet (or are parallel).
	 */
	public PointF intersect(Segment other) {
		double rx = end.x - start.x, ry = end.y - start.y;
		double sx = other.end.x - other.start.x, sy = other.end.y - other.start.y;
		double denom = rx * sy - ry * sx;
		// Zero for parallel or collinear lines and for zero-length segments.
		if (denom == 0) {
			return null;
		}
		double qx = other.start.x - start.x, qy = other.start.y - start.y;
		// t runs along this segment and u along other, each 0..1 within the segment. (0,0)-(2,0)
		// against (1,-1)-(1,1) gives t = u = 0.5, at (1,0).
		double t = (qx * sy - qy * sx) / denom;
		double u = (qx * ry - qy * rx) / denom;
		// The slack lets a hit at a shared vertex count for both edges, and trace merges those.
		if (t < -SLACK || t > 1 + SLACK || u < -SLACK || u > 1 + SLACK) {
			return null;
		}
		return new PointF((float) (start.x + t * rx), (float) (start.y + t * ry));
	}

	public boolean intersectsCircle(PointF centre, float radius) {
		return distanceTo(centre) <= radius;
	}

	public boolean isNear(PointF point, float distance) {
		return distanceTo(point) <= distance;
	}

	private float distanceTo(PointF p) {
		float rx = end.x - start.x, ry = end.y - start.y;
		float len2 = rx * rx + ry * ry;
		// Clamped to the nearer end. A zero-length segment measures from start.
		float t = len2 == 0 ? 0 : ((p.x - start.x) * rx + (p.y - start.y) * ry) / len2;
		t = Math.max(0, Math.min(1, t));
		return PointF.length(p.x - (start.x + t * rx), p.y - (start.y + t * ry));
	}
}
