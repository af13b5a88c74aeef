/*
 * Help screen layer that pops in by stepping through six scales and rotations on its first six
 * draws. Type 100 shows a help page plus bonusCount extra pages, and adds a next button only when
 * there are any. Type 101 picks one page from the level and adds a play button. NavButton reads
 * and changes page, and calls the add methods to bring buttons back.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TransformLayer;

public class LevelScreen extends TransformLayer implements PhysicsDefs {
	/**
	 * Paired by index: draw 1 uses 0.1 and 150°, draw 6 uses 1 and 0°, and no further scale or
	 * rotation call is made after that.
	 */
	static final float scales[] = { 0.1f, 0.28f, 0.46f, 0.64f, 0.82f, 1f };
	static final float angles[] = { 150, 120, 90, 60, 30, 0 };

	int scaleStep = 0;
	int angleStep = 0;
	int scaleCount = scales.length;
	int angleCount = angles.length;

	/**
	 * Current help page; NavButton moves it between 0 and bonusCount.
	 */
	public int page = 0;

	/**
	 * One bonus page for each threshold of 5, 10, …, 30 that level has reached. For example, level
	 * 17 gives 3, so page can run from 0 to 3.
	 */
	int bonusCount = 0;
	NavButton nextButton;
	NavButton backButton;

	public LevelScreen(Scene scene, int level, int type) {
		super(scene, Layer.MEDIUM_SHOT, 0, 0, designWidth, designHeight);

		addComponent(new HelpBackground(this, scene));

		if (type == 100) {
			if (level >= 5) {
				bonusCount += 1;
				if (level >= 10) {
					bonusCount += 1;
					if (level >= 15) {
						bonusCount += 1;
						if (level >= 20) {
							bonusCount += 1;
							if (level >= 25) {
								bonusCount += 1;
								if (level >= 30) {
									bonusCount += 1;
								}
							}
						}
					}
				}
			}
			addComponent(new HelpPage(this, scene));

			if (bonusCount > 0) {
				nextButton = new NavButton(this, scene, 1);
				addComponent(nextButton);
			}
		} else if (type == 101) {
			// Only the exact multiples 0–30 map to a page. Any other level leaves page at 0.
			if (level == 0) {
				page = 0;
			} else if (level == 5) {
				page = 1;
			} else if (level == 10) {
				page = 2;
			} else if (level == 15) {
				page = 3;
			} else if (level == 20) {
				page = 4;
			} else if (level == 25) {
				page = 5;
			} else if (level == 30) {
				page = 6;
			}
			addComponent(new HelpPage(this, scene));
			nextButton = new NavButton(this, scene, 3);
			addComponent(nextButton);

		}

	}

	@Override
	public void draw(Canvas canvas) {
		if (scaleStep < scales.length) {
			super.setScale(scales[scaleStep], scales[scaleStep]);
			scaleStep += 1;
		}

		if (angleStep < angles.length) {
			super.setRotation(angles[angleStep]);
			angleStep += 1;
		}
		super.draw(canvas);
	}

	/**
	 * Creates a fresh button and replaces the stored reference, so NavButton later disables the
	 * newest one. It is called from NavButton.update rather than during touch handling.
	 */
	public void addNextButton() {
		nextButton = new NavButton(this, scene, 1);
		addComponent(nextButton);
	}

	public void addBackButton() {
		backButton = new NavButton(this, scene, 2);
		addComponent(backButton);
	}

}
