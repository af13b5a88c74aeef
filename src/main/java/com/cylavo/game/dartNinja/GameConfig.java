package com.cylavo.game.dartNinja;

import android.graphics.PointF;

import com.cylavo.game.dartNinja.PointShapes.PointTrack;

import java.util.LinkedList;

/**
 * Screen scales for the design size createFirstScene picks, the 50 stages, the level list layout and
 * the achievement table. Sizes and points are authored for a 480x800 screen.
 */
public class GameConfig {

	// Set by createFirstScene for the display density, before setScreenSize.
	public static float scaleX = 1, scaleY = 1;
	// Lengths on the board and physics units (dart speeds and sizes) follow the screen width; text
	// sizes follow the smaller of the two factors so the text fits both ways.
	public static float scale = 1, unitScale = 1;
	public static float density = 1, textScale = 1;

	/** One stage: outline, dart start points and codes (parallel lists), board image and goal. */
	public static class Stage {
		// Its length is the level's duration; the level is won when the outline left is shorter
		// than minRatio of it.
		public final PointTrack path;
		public final LinkedList points, dartTypes;
		public final int drawableId;
		public final float minRatio;

		Stage(ShapeData data, int drawableId, float minRatio) {
			this.path = data.shape;
			this.points = data.dartPoints;
			this.dartTypes = data.dartTypes;
			this.drawableId = drawableId;
			this.minRatio = minRatio;
		}
	}

	/** The icons of a level button: open when unlocked, closed when locked. */
	public static class LevelIcon {
		public final int openIcon, closedIcon;

		LevelIcon(int openIcon, int closedIcon) {
			this.openIcon = openIcon;
			this.closedIcon = closedIcon;
		}
	}

	public static final Stage[] stages = new Stage[50];
	public static final LevelIcon[] levelIcons = new LevelIcon[50];
	// Centre of each of the ten buttons on a level list page, as fractions of the screen.
	public static final float[][] buttonPositions = new float[10][2];

	// Row 0: the rank title; rows 1-8: [progress in percent, title, description].
	public static final Object[][] achievements = {
		{ "Level 1: New Ninja" },
		{ 0, "Slasher", "Make 100 slashes" },
		{ 0, "Blade Expert", "Make 2,000 slashes" },
		{ 0, "Blade Master", "Make 30,000 slashes" },
		{ 0, "Dedicated", "Play for 1 hour" },
		{ 0, "Ninja Life", "Play for 24 hours" },
		{ 0, "First Champion", "Get 20,000 score in level 1" },
		{ 0, "High Scorer", "Reach a total score of 450,000" },
		{ 0, "Legend", "Reach a total score of 600,000" },
	};

	// Outlines as x,y pairs; edge k runs from point k to the next, the last one closing.
	private static final float[][] SHAPES = {
		{ 60, 160, 420, 160, 420, 740, 60, 740 },
		{ 240, 150, 430, 280, 430, 620, 240, 750, 50, 620, 50, 280 },
		{ 160, 160, 320, 160, 440, 300, 440, 600, 320, 740, 160, 740, 40, 600, 40, 300 },
	};
	// Dart start points inside every outline, taken in order.
	private static final float[] STARTS = { 240, 450, 170, 330, 310, 570, 310, 330, 170, 570 };
	// Dart codes in the order they come in, and the first stage of each: small 22 and 23, speed
	// 24, big 31, exploding 32 (help page of stage 5), invisible 29 (help page of stage 20).
	private static final int[] KINDS = { 22, 23, 24, 31, 32, 29 };
	private static final int[] FIRST = { 0, 1, 2, 3, 5, 20 };

	static {
		for (int i = 0; i < levelIcons.length; i++) {
			levelIcons[i] = new LevelIcon(R.drawable.level_open, R.drawable.level_locked);
		}
		// two columns, five rows
		for (int k = 0; k < buttonPositions.length; k++) {
			// Even k goes to the left column and odd k to the right. Row is k/2, so k = 9 gives y
			// = 0.22 + 0.15 * 4 = 0.82.
			buttonPositions[k][0] = k % 2 == 0 ? 0.27f : 0.73f;
			buttonPositions[k][1] = 0.22f + 0.15f * (k / 2);
		}
		// Builds the stages at the design size, so stages is filled before any other setScreenSize
		// call.
		setScreenSize(480, 800);
	}

	/**
	 * Sets the scales for a w x h design screen and builds the stages for it from the authored
	 * values (ShapeData.rescale scales in place, so each call starts again from them). Stage i
	 * has 1 + i/10 darts, the newest dart kind first; from stage 10 one outline edge is metal
	 * (type 1), from stage 30 the opposite one too.
	 */
	public static void setScreenSize(int w, int h) {
		// For a 720x1280 screen, scale is 1.5 and density is min(1.5, 1.6) = 1.5. For 480x854,
		// both are 1.
		scale = unitScale = w / 480f;
		density = textScale = Math.min(scale, h / 800f);
		for (int i = 0; i < stages.length; i++) {
			float[] shape = SHAPES[i % SHAPES.length];
			// Stages 0-9 get one dart and stages 40-49 get five. STARTS holds exactly five points,
			// enough for five darts.
			int n = shape.length / 2, darts = 1 + i / 10, kinds = 0;
			while (kinds < FIRST.length && FIRST[kinds] <= i) kinds++;
			PointF[] outline = new PointF[n];
			Integer[] edges = new Integer[n];
			for (int k = 0; k < n; k++) {
				outline[k] = new PointF(shape[2 * k], shape[2 * k + 1]);
				// At stage 31 (SHAPES[1], n = 6), edges 31 % 6 = 1 and (31 + 3) % 6 = 4 are metal.
				edges[k] = (i >= 10 && k == i % n) || (i >= 30 && k == (i + n / 2) % n) ? 1 : 0;
			}
			PointF[] starts = new PointF[darts];
			Integer[] codes = new Integer[darts];
			for (int j = 0; j < darts; j++) {
				starts[j] = new PointF(STARTS[2 * j], STARTS[2 * j + 1]);
				// floorMod keeps the index in 0..kinds-1 when the sum goes negative. At stage 20,
				// darts get 29, 32, 31. At stage 49, dart 4 gets floorMod(-28, 6) = 2, which is
				// 24.
				codes[j] = KINDS[Math.floorMod(kinds - 1 - j - (i - FIRST[kinds - 1]), kinds)];
			}
			ShapeData data = new ShapeData(i, w, h, scale, outline, edges, starts, codes);
			data.rescale(w, h);
			// Stages 0-9 get 0.65, and each ten after that drops 0.025, down to 0.55 for stages
			// 40-49.
			stages[i] = new Stage(data, R.drawable.board, 0.65f - 0.025f * (i / 10));
		}
	}
}
