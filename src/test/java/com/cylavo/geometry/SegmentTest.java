package com.cylavo.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class SegmentTest {

	@Test
	public void intersectGivesTheCrossingOrNull() {
		Segment diagonal = new Segment(new PointF(0, 0), new PointF(10, 10));
		PointF hit = diagonal.intersect(new Segment(new PointF(0, 10), new PointF(10, 0)));
		assertEquals(5f, hit.x, 1e-4f);
		assertEquals(5f, hit.y, 1e-4f);
		// short of the other line, and parallel to it
		assertNull(diagonal.intersect(new Segment(new PointF(20, 0), new PointF(12, 8))));
		// Parallel to the diagonal, so null.
		assertNull(diagonal.intersect(new Segment(new PointF(1, 0), new PointF(11, 10))));
		// lengthened past its end by a tenth, it reaches a line it fell short of
		Segment longer = diagonal.extend(1, 0.1f);
		assertEquals(11f, longer.end.x, 1e-4f);
		assertEquals(0f, diagonal.start.x, 0f);
		// x+y=21.5 meets the diagonal at (10.75,10.75), which only the longer segment reaches.
		assertTrue(longer.intersect(new Segment(new PointF(21.5f, 0), new PointF(0, 21.5f))) != null);
	}

	@Test
	public void nearnessIsMeasuredToTheClosestPointOfTheSegment() {
		Segment edge = new Segment(new PointF(0, 0), new PointF(100, 0));
		// Within the radius at a distance of 9, outside at 11.
		assertTrue(edge.isNear(new PointF(50, 9), 10));
		assertFalse(edge.isNear(new PointF(50, 11), 10));
		// beyond the end the distance is to the end point, not to the line
		assertFalse(edge.intersectsCircle(new PointF(108, 8), 10));
		assertTrue(edge.intersectsCircle(new PointF(106, 6), 10));
	}
}
