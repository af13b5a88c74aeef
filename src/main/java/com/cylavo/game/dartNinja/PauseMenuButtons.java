/*
 * Draws the pause menu's four buttons (levels, replay, resume, skip) and turns touches on them
 * into actions. Each gesture runs down, move, up through onTouch: down arms the button under the
 * finger, move keeps it highlighted only while the finger stays on that same button, and up fires
 * the action only if the finger is still inside it. The pressed flags are the only link between
 * onTouch and draw. Skip is greyed and cannot be armed unless the stage is below 49, the next
 * stage is still locked and bonusCount is above zero.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;

class PauseMenuButtons extends BaseSprite implements TouchListener {

	final IntroTransition parent;
	
	private LevelScene game;
	/**
	 * Sizes are read once from replay_a and skip_a; the levels and resume hit boxes reuse the
	 * replay size.
	 */
	private float replayWidth, replayHeight, skipWidth, skipHeight;
	private PointF touchPoint;
	private boolean replayPressed, levelsPressed, resumePressed, skipPressed;
	/**
	 * 0 means nothing is armed; 1 is replay, 2 levels, 3 resume, 4 skip. A release fires only
	 * while this still names the button under the finger.
	 */
	private int pressedButton;

	public PauseMenuButtons(IntroTransition parent,LevelScene game) {
		super(game, Layer.FROEGROUND);
		this.parent = parent;
		this.game = game;
		
		replayWidth = BitmapCache.loadSceneBitmap(scene, R.drawable.replay_a).getWidth();
		replayHeight = BitmapCache.loadSceneBitmap(scene, R.drawable.replay_a).getHeight();
		skipWidth = BitmapCache.loadSceneBitmap(scene, R.drawable.skip_a).getWidth();
		skipHeight = BitmapCache.loadSceneBitmap(scene, R.drawable.skip_a).getHeight();
		touchPoint = new PointF();
		replayPressed = false;
		levelsPressed = false;
		resumePressed = false;
		skipPressed = false;
		pressedButton = 0;
		// Registered on FOREGROUND_BUTTON at construction; destroy and a skip release both remove
		// it, after which the menu hears no more touches.
		scene.addTouchHandler(this, Layer.FOREGROUND_BUTTON);
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();
		if (!replayPressed) {
			// Positions are fractions of the screen: on 480x320, replay sits at about (205, 92),
			// levels at (80, 92) and resume at (325, 92). onTouch uses the same origins for its
			// boxes.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.replay_a), screenWidth*0.4270833f, screenHeight*(69/240f), paint);
		} else if (replayPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.replay_b), screenWidth*0.4270833f, screenHeight*(69/240f), paint);
		}
		if (!levelsPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.levels_a), screenWidth*0.16666666f, screenHeight*(69/240f), paint);
		} else if (levelsPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.levels_b), screenWidth*0.16666666f, screenHeight*(69/240f), paint);
		}
		if (!resumePressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.resume_a), screenWidth*(65/96f), screenHeight*(69/240f), paint);
		} else if (resumePressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.resume_b), screenWidth*(65/96f), screenHeight*(69/240f), paint);
		}
		
		// skip is greyed out on the last stage, when the next stage is already unlocked or no skips are left
		if (game.stage == 49 || (int) (game.activity.saveData.unlocked.get(game.stage + 1)) == 1 || game.activity.saveData.bonusCount <= 0  ) {
			// The stage == 49 test comes first, so on the last stage the unlocked lookup at stage
			// + 1 is never made.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.skip_c), screenWidth*0.1625f, screenHeight*(103.5f/240f), paint);
		} else if (!skipPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.skip_a), screenWidth*0.1625f, screenHeight*(103.5f/240f), paint);
		} else if (skipPressed && (int) (game.activity.saveData.unlocked.get(game.stage + 1)) == 0 && game.activity.saveData.bonusCount > 0) {
			// The pressed skip image repeats the enable test (next stage locked as 0, bonus left)
			// that onTouch checks before arming skip.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.skip_b), screenWidth*0.1625f, screenHeight*(103.5f/240f), paint);
		}
		canvas.restore();
	}

	@Override
	public boolean onTouch(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Event coordinates are mapped into the layer's local space before any hit test,
			// matching the space draw positions use.
			touchPoint.x = layer.toLocalX(e.getX(), e.getY());
			touchPoint.y = layer.toLocalY(e.getX(), e.getY());
			// Boxes are tested in order and the first containing the point wins; bounds are
			// strict, so a touch exactly on an edge misses. On 480x320 with a 100 px wide replay
			// bitmap, x must lie strictly between about 205 and 305.
			if (touchPoint.x > screenWidth*0.4270833f && touchPoint.x < (screenWidth*0.4270833f + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				pressedButton = 1;
				replayPressed = true;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			} else if (touchPoint.x > screenWidth*0.16666666f && touchPoint.x < (screenWidth*0.16666666f + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				pressedButton = 2;
				replayPressed = false;
				levelsPressed = true;
				resumePressed = false;
				skipPressed = false;
			} else if (touchPoint.x > screenWidth*(65/96f) && touchPoint.x < (screenWidth*(65/96f) + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				pressedButton = 3;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = true;
				skipPressed = false;
			} else if (game.stage < 49 && (int) (Integer) game.activity.saveData.unlocked.get(game.stage + 1) == 0  && game.activity.saveData.bonusCount > 0 && touchPoint.x > screenWidth*0.1625f && touchPoint.x < (screenWidth*0.1625f + skipWidth) && touchPoint.y > screenHeight*(103.5f/240f)
					&& touchPoint.y < (screenHeight*(103.5f/240f) + skipHeight)) {
				// Skip is armed only under the same conditions that draw it enabled, so a greyed
				// skip never highlights.
				pressedButton = 4;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = true;
			} else {
				// A touch outside every box disarms all buttons.
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			}
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// While dragging, leaving the armed button sets pressedButton to 0. Sliding back onto
			// it later does not re-arm it, and the release then does nothing.
			touchPoint.x = layer.toLocalX(e.getX(), e.getY());
			touchPoint.y = layer.toLocalY(e.getX(), e.getY());
			if (pressedButton == 1 && touchPoint.x > screenWidth*0.4270833f && touchPoint.x < (screenWidth*0.4270833f + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				replayPressed = true;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			} else if (pressedButton == 2 && touchPoint.x > screenWidth*0.16666666f && touchPoint.x < (screenWidth*0.16666666f + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				replayPressed = false;
				levelsPressed = true;
				resumePressed = false;
				skipPressed = false;
			} else if (pressedButton == 3 && touchPoint.x > screenWidth*(65/96f) && touchPoint.x < (screenWidth*(65/96f) + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				replayPressed = false;
				levelsPressed = false;
				resumePressed = true;
				skipPressed = false;
			} else if (pressedButton == 4 && touchPoint.x > screenWidth*0.1625f && touchPoint.x < (screenWidth*0.1625f + skipWidth) && touchPoint.y > screenHeight*(103.5f/240f)
					&& touchPoint.y < (screenHeight*(103.5f/240f) + skipHeight)) {
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = true;
			} else {
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			}

		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			touchPoint.x = layer.toLocalX(e.getX(), e.getY());
			touchPoint.y = layer.toLocalY(e.getX(), e.getY());

			
			// The release repeats the down-time box for the armed button, so lifting outside it
			// cancels the press.
			if (pressedButton == 1 && touchPoint.x > screenWidth*0.4270833f && touchPoint.x < (screenWidth*0.4270833f + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				game.getSoundManager().playEffect(R.raw.click);
				// Replay and levels call view.release() before leaving the scene; resume and skip
				// do not.
				game.view.release();
				// Replay is handed to the scene as message 23.
				game.sendMessage(23);
			} else if (pressedButton == 2 && touchPoint.x > screenWidth*0.16666666f && touchPoint.x < (screenWidth*0.16666666f + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				
				game.getSoundManager().playEffect(R.raw.click);
				game.getSoundManager().suspendMusic();
				game.view.release();
				game.activity.showLevels();
			} else if (pressedButton == 3 && touchPoint.x > screenWidth*(65/96f) && touchPoint.x < (screenWidth*(65/96f) + replayWidth) && touchPoint.y > screenHeight*(69/240f)
					&& touchPoint.y < (screenHeight*(69/240f) + replayHeight)) {
				game.getSoundManager().playEffect(R.raw.click);
				// Resume does not leave directly: it only sets resumeRequested, which destroy
				// clears again.
				game.resumeRequested = true;
			} else if (pressedButton == 4 && touchPoint.x > screenWidth*0.1625f && touchPoint.x < (screenWidth*0.1625f + skipWidth) && touchPoint.y > screenHeight*(103.5f/240f)
					&& touchPoint.y < (screenHeight*(103.5f/240f) + skipHeight)) {
				
				game.getSoundManager().playEffect(R.raw.click);
				// Skip opens a QuitDialog on the game's background layer and unregisters this
				// handler, so further touches go past the menu.
				QuitDialog dialog = new QuitDialog(game);
				game.addToBackgroundLayer(dialog);
				scene.removeTouchHandler(this);
			} else {
				// Only a release that misses clears the state here; after a hit the flags keep
				// their values.
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			}
		}

		// Every event is reported handled, including ones that miss every button.
		return true;
	}
	
	@Override
	public void destroy() {
		// destroy also turns resumeRequested off and sets askBeforeLeaving, so tearing down the
		// menu changes game state and is more than cleanup.
		game.askBeforeLeaving = true;
		scene.removeTouchHandler(this);
		game.resumeRequested = false;
    }
}
