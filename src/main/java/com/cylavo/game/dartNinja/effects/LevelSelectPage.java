/*
 * Holds the five level labels and fifty level buttons on one layer five design widths wide, and
 * turns horizontal drags into page changes. onTouch adds each move's x delta to
 * levelSelect.dragOffset and starts snapping on release. update then moves the offset 54 units per
 * tick. It either settles back to 0 or, once the offset passes a full design width, resets it to 0
 * and steps the page index by one within 0 to 4.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;
import com.cylavo.elfEngine.TransformLayer;
import com.cylavo.game.dartNinja.PhysicsDefs;
import com.cylavo.game.dartNinja.scenes.LevelSelectScene;

/**
 * Horizontal strip of level pages: levelSelect.dragOffset holds the live drag offset in pixels and
 * levelSelect.activity.page the page index, 0 to 4.
 */
public class LevelSelectPage extends TransformLayer implements TouchListener,
PhysicsDefs {

	LevelSelectScene levelSelect;


	public PointF lastTouch;

	private PointF currentTouch;

	int pageIndex = 0;

	/**
	 * True from finger release until the snap animation in update ends or a new touch arrives.
	 */
	private boolean snapping;

	public LevelSelectPage(LevelSelectScene levelSelect, int page) {
		// Five design widths wide so the fifty buttons fit, ten to a page.
		super(levelSelect, Layer.MEDIUM_SHOT, 0, 0, designWidth * 5, designHeight);
		this.pageIndex = page;
		this.levelSelect = levelSelect;
		snapping = false;

		initPages();

		levelSelect.addTouchHandler(this, Layer.AREA);
	}

	private void initPages() {

		currentTouch = new PointF(-1, -1);
		lastTouch = new PointF(-1, -1);

		LevelLabel zero = new LevelLabel(this, levelSelect, 0);
		LevelLabel one = new LevelLabel(this, levelSelect, 1);
		LevelLabel two = new LevelLabel(this, levelSelect, 2);
		LevelLabel three = new LevelLabel(this, levelSelect, 3);
		LevelLabel four = new LevelLabel(this, levelSelect, 4);

		addComponent(zero);
		addComponent(one);
		addComponent(two);
		addComponent(three);
		addComponent(four);

		// Levels 0 to 49; each button places itself by level/10 for the page and level%10 for the
		// slot.
		for(int i=0; i<50; i++){
			LevelButton level = new LevelButton(this, levelSelect, i);
			addComponent(level);
		}
	}

	/**
	 * After a swipe is released, slides the pages back into place or on to
	 * the neighbouring page.
	 */
	@Override
	public void update() {

		super.update();
		if(snapping) {
			int swipe =0;
			// An offset within ±80 eases back toward 0; for example, 60 becomes 6, then -48, which
			// is clamped to 0 and ends the snap.
			if(levelSelect.dragOffset >= -80 && levelSelect.dragOffset < 0) {
				levelSelect.dragOffset += 54;
				swipe = -3;
			}
			else if(levelSelect.dragOffset <= 80 && levelSelect.dragOffset > 0) {
				levelSelect.dragOffset -= 54;
				swipe = -2;
			}
			if(swipe == -2 && levelSelect.dragOffset < 0) {
				levelSelect.dragOffset = 0;
				snapping = false;
			}
			if(swipe == -3 && levelSelect.dragOffset > 0) {
				levelSelect.dragOffset = 0;
				snapping = false;
			}

			// Past 80 the strip keeps sliding toward the next page if one exists; on the first or
			// last page it is pushed back by 54 instead, and the small-offset branch above then
			// settles it.
			if(levelSelect.dragOffset > 80 && levelSelect.activity.page > 0) {
				levelSelect.dragOffset += 54;
				swipe = 1;
			} else if(levelSelect.dragOffset > 80 && levelSelect.activity.page == 0) {
				levelSelect.dragOffset -= 54;
				swipe = -2;
			}else if(levelSelect.dragOffset < -80 && levelSelect.activity.page < 4) {
				swipe = -1;
				levelSelect.dragOffset -= 54;
			} else if(levelSelect.dragOffset < -80 && levelSelect.activity.page == 4) {
				levelSelect.dragOffset += 54;
				swipe = -3;
			}
			// Once the slide covers a full page width, the offset resets and the page index moves
			// one step, guarded to stay within 0 to 4.
			if(levelSelect.dragOffset > designWidth && swipe == 1) {
				levelSelect.dragOffset = 0;
				if(levelSelect.activity.page > 0) levelSelect.activity.page--;
				snapping = false;
			} else if(levelSelect.dragOffset < -designWidth && swipe == -1) {
				levelSelect.dragOffset = 0;
				if(levelSelect.activity.page < 4) levelSelect.activity.page++;
				snapping = false;
			}
		}
	}




	@Override
	public boolean onTouch(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A new touch stops the snap, so it does not pull against the finger.
			snapping = false;
			lastTouch.x =  toLocalX(event.getX(), event.getY());
			lastTouch.y = toLocalY(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE){
			currentTouch.x = toLocalX(event.getX(), event.getY());
			currentTouch.y = toLocalY(event.getX(), event.getY());
			// Adds the x movement since the previous event, truncated to int, so dragging right
			// makes the offset positive.
			levelSelect.dragOffset = (int) (levelSelect.dragOffset + (currentTouch.x - lastTouch.x));
			lastTouch.x = currentTouch.x;
			lastTouch.y = currentTouch.y;

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Resetting both points to -1 marks no touch in progress; the next ACTION_DOWN sets
			// lastTouch again.
			snapping = true;
			currentTouch.x = -1;
			currentTouch.y = -1;
			lastTouch.x = -1;
			lastTouch.y = -1;
		}
		return false;
	}

}
