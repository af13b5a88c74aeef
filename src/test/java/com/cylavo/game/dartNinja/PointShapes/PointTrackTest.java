/*
 * Tests PointTrack.trace, which splits an outline along a line segment. Each test reads the result
 * array the same way: index 0 is a status, index 1 an Intersection, and index 2 holds the list of
 * pieces and the cut Segment. A trace that cuts nothing leaves the board itself as the only piece
 * and a null cut.
 */
package com.cylavo.game.dartNinja.PointShapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;

import com.cylavo.geometry.Intersection;
import com.cylavo.geometry.Segment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class PointTrackTest {

	/**
	 * Builds a track from flat x, y pairs with one type value per point. Type 1 marks a metal
	 * edge, as the tests use it.
	 */
	private static PointTrack track(float[] xy, Integer... types) {
		LinkedList<PointF> points = new LinkedList<PointF>();
		for (int k = 0; k < xy.length; k += 2) {
			points.add(new PointF(xy[k], xy[k + 1]));
		}
		return new PointTrack(points, Arrays.asList(types));
	}

	/**
	 * Compares a piece's points in order to within 0.001.
	 */
	private static void assertPoints(PointTrack piece, float... xy) {
		assertEquals(xy.length / 2, piece.getPoints().size());
		for (int k = 0; k < xy.length; k += 2) {
			assertEquals(xy[k], piece.getPoints().get(k / 2).x, 1e-3f);
			assertEquals(xy[k + 1], piece.getPoints().get(k / 2).y, 1e-3f);
		}
	}

	@Test
	public void traceSplitsAConvexOutlineFromTheEntryPointTheAimerFinds() {
		// A convex quadrilateral whose third point, (100, 100), carries type 1.
		PointTrack board = track(new float[] { 0, 0, 120, 10, 100, 100, 10, 90 }, 0, 0, 1, 0);
		// as the aimer does: the entry point is where the drag crossed into the outline
		PointF start = new Segment(new PointF(-20, 40), new PointF(30, 40)).intersect(new PointShape(
				new PointF(10, 90), new PointF(0, 0), 0));
		// The entry point lies on the edge from (10, 90) to (0, 0) at y = 40, so x = 10 × 40 / 90
		// = 4.444.
		Object[] result = board.trace(start, new PointF(130, 40));

		assertEquals(0, result[0]);
		LinkedList<?> pieces = (LinkedList<?>) ((Object[]) result[2])[0];
		Segment cut = (Segment) ((Object[]) result[2])[1];
		// The exit is on the edge from (120, 10) to (100, 100) at t = 30 / 90, so x = 120 − 20 / 3
		// = 113.333, and the cut is 113.333 − 4.444 = 108.889 long.
		assertEquals(108.889f, cut.length(), 1e-2f);
		PointTrack lower = (PointTrack) pieces.get(0), upper = (PointTrack) pieces.get(1);
		assertPoints(lower, 4.444f, 40, 0, 0, 120, 10, 113.333f, 40);
		assertPoints(upper, 113.333f, 40, 100, 100, 10, 90, 4.444f, 40);
		// the metal edge stays metal, the new edge along the cut is plain
		assertEquals(Arrays.asList(0, 1, 0, 0), types(upper));
		assertEquals(Arrays.asList(0, 0, 0, 0), types(lower));
		// Each piece gains the cut as one of its edges, so the two perimeters add up to the
		// board's plus twice the cut.
		assertEquals(board.getLength() + 2 * cut.length(), lower.getLength() + upper.getLength(), 1e-2);

		// a line that stops inside leaves the outline whole
		result = board.trace(start, new PointF(60, 40));
		assertEquals(0, result[0]);
		assertSame(board, ((LinkedList<?>) ((Object[]) result[2])[0]).getFirst());
		assertNull(((Object[]) result[2])[1]);
	}

	@Test
	public void traceOnAConcaveOutlineCutsOnlyAStretchInsideIt() {
		// a U: two arms standing up from a base, the right arm's top edge metal
		PointTrack board = track(new float[] { 0, 0, 30, 0, 30, 30, 20, 30, 20, 10, 10, 10, 10, 30, 0, 30 },
				0, 0, 1, 0, 0, 0, 0, 0);
		// from inside the left arm across the gap between the arms and through the right arm
		Object[] result = board.trace(new PointF(5, 20), new PointF(35, 20));

		assertEquals(0, result[0]);
		Segment cut = (Segment) ((Object[]) result[2])[1];
		assertEquals(20f, cut.start.x, 1e-3f);
		assertEquals(30f, cut.end.x, 1e-3f);
		LinkedList<?> pieces = (LinkedList<?>) ((Object[]) result[2])[0];
		assertPoints((PointTrack) pieces.get(0), 20, 20, 20, 10, 10, 10, 10, 30, 0, 30, 0, 0, 30, 0, 30, 20);
		// The cut-off top of the right arm keeps type 1 on the point (30, 30).
		assertPoints((PointTrack) pieces.get(1), 30, 20, 30, 30, 20, 30, 20, 20);
		assertEquals(Arrays.asList(0, 1, 0, 0), types((PointTrack) pieces.get(1)));
	}

	@Test
	public void traceStopsAtAMetalEdgeAndCutsNothing() {
		// A square with type 1 on the point (100, 0), which starts its right edge.
		PointTrack board = track(new float[] { 0, 0, 100, 0, 100, 100, 0, 100 }, 0, 1, 0, 0);
		Object[] result = board.trace(new PointF(0, 30), new PointF(110, 30));

		// Status 1 means the line hit the metal edge. The hit point is where y = 30 meets x = 100.
		assertEquals(1, result[0]);
		PointF hit = ((Intersection) result[1]).point;
		assertEquals(100f, hit.x, 1e-3f);
		assertEquals(30f, hit.y, 1e-3f);
		LinkedList<?> pieces = (LinkedList<?>) ((Object[]) result[2])[0];
		assertEquals(1, pieces.size());
		assertSame(board, pieces.getFirst());
		assertNull(((Object[]) result[2])[1]);
	}

	private static LinkedList<Integer> types(PointTrack piece) {
		LinkedList<Integer> types = new LinkedList<Integer>();
		for (PointIterator i = piece.pointIterator(); i.hasNext();) {
			types.add(i.next().type);
		}
		return types;
	}
}
