/*
 * A press counts only when the down, every move and the release all fall inside the rectangle for
 * this button's type; the rectangles are screen fractions compared against layer coordinates. On
 * release, the next and back types step LevelScreen.page against bonusCount, disable the screen's
 * stored button at either end and queue a replacement for the opposite one. The play type sends a
 * message to the scene.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TouchListener;

/**
 * Text button on the level help screen: type 1 advances the page, type 2 steps it back, type 3
 * sends message 23. Touch handling only flips flags and the page; new buttons are added later in
 * update().
 */
class NavButton extends BaseSprite implements TouchListener {

	final LevelScreen screen;
	boolean nextButtonPending = false;
	boolean backButtonPending = false;
	private int buttonType;// 1--next button,2--previous button,3--play button
	/**
	 * Type whose rectangle took the down. A drag off the rectangle sets it to 0, and a release
	 * then does nothing.
	 */
	private int pressedType;
	/**
	 * Highlight flags: draw uses red text while set and black otherwise.
	 */
	private boolean nextPressed;
	private boolean backPressed;
	private boolean playPressed;
	private float touchX;
	/**
	 * Last touch position in layer coordinates, recomputed on every event.
	 */
	private float touchY;

	public NavButton(LevelScreen screen, Scene scene, int buttonType) {
		super(scene, Layer.FROEGROUND);

		this.screen = screen;
		this.buttonType = buttonType;

		// Registered as a BUTTON-layer handler; destroy removes it.
		scene.addTouchHandler(this, Layer.BUTTON);
		pressedType = 0;
		nextPressed = false;
		backPressed = false;
		playPressed = false;
	}

	@Override
	public void update() {
		// Adding buttons is deferred to update() so it never happens inside onTouch.
		if (nextButtonPending) {
			screen.addNextButton();
			nextButtonPending = false;
		} else if (backButtonPending) {
			// The else means at most one queued button is added per update.
			screen.addBackButton();
			backButtonPending = false;
		}
		super.update();
	}

	@Override
	public void draw(Canvas canvas) {
		// The brown colour is replaced before any text is drawn; text size follows
		// GameConfig.scale.
		paint.setTextSize(28.0f * GameConfig.scale);
		paint.setColor(0xFF4C1209);

		// Types 1 and 3 share the arrow image and hit rectangle, and differ only in label and its
		// x position.
		if (buttonType == 1) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.next), screenWidth * 0.7604166f,
					screenHeight * 0.74625f, paint);
			if (!nextPressed)
				paint.setColor(0xFF000000);
			else
				paint.setColor(0xFF9E0101);
			canvas.drawText("next", screenWidth * 0.5895833f, screenHeight * 0.77f, paint);
		} else if (buttonType == 2) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.previous), screenWidth * 0.17708333f,
					screenHeight * 0.74625f, paint);
			if (!backPressed)
				paint.setColor(0xFF000000);
			else
				paint.setColor(0xFF9E0101);
			canvas.drawText("back", screenWidth * 0.25f, screenHeight * 0.77f, paint);
		} else if (buttonType == 3) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.next), screenWidth * 0.7604166f,
					screenHeight * 0.74625f, paint);
			if (!playPressed)
				paint.setColor(0xFF000000);
			else
				paint.setColor(0xFF9E0101);
			canvas.drawText("play", screenWidth * 0.625f, screenHeight * 0.77f, paint);
		}

	}

	@Override
	public boolean onTouch(MotionEvent e) {

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = layer.toLocalX(e.getX(), e.getY());
			touchY = layer.toLocalY(e.getX(), e.getY());

			// On a 480×800 screen this rectangle spans x 293–403 and y 587–628; type 2 uses x
			// 75–185 with the same y.
			if (buttonType == 1 && touchX > screenWidth * 0.61041665f && touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f && touchY < screenHeight * 0.785f) {
				pressedType = 1;
				nextPressed = true;
			} else if (buttonType == 2 && touchX > screenWidth * 0.15625f && touchX < screenWidth * 0.38541666f
					&& touchY > screenHeight * 0.73375f && touchY < screenHeight * 0.785f) {
				pressedType = 2;
				backPressed = true;
			} else if (buttonType == 3 && touchX > screenWidth * 0.61041665f && touchX < screenWidth * 0.83958334f
					&& touchY > screenHeight * 0.73375f && touchY < screenHeight * 0.785f) {
				pressedType = 3;
				playPressed = true;
			} else {
				// A down outside the rectangle only clears the highlight flags.
				nextPressed = false;
				backPressed = false;
				playPressed = false;
			}
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			touchX = layer.toLocalX(e.getX(), e.getY());
			touchY = layer.toLocalY(e.getX(), e.getY());

			if (pressedType == 1 && buttonType == 1 && touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f && touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.785f) {
				nextPressed = true;
			}

			else if (pressedType == 2 && buttonType == 2 && touchX > screenWidth * 0.15625f
					&& touchX < screenWidth * 0.38541666f && touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.785f) {
				backPressed = true;
			}

			else if (pressedType == 3 && buttonType == 3 && touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f && touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.785f) {
				playPressed = true;
			} else {
				// Leaving the rectangle clears pressedType, so moving back onto it before release
				// no longer completes a click.
				pressedType = 0;
				nextPressed = false;
				backPressed = false;
				playPressed = false;
			}

		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			touchX = layer.toLocalX(e.getX(), e.getY());
			touchY = layer.toLocalY(e.getX(), e.getY());

			if (pressedType == 1 && buttonType == 1 && touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f && touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.785f) {
				// With bonusCount 3, successive presses go 0→1 queueing a back button, 1→2, then
				// 2→3 disabling next.
				scene.getSoundManager().playEffect(R.raw.click);

				// Leaving page 0 sets backButtonPending so a back button appears. Reaching bonusCount
				// disables this next button. With bonusCount 1, the page goes 0 to 1, a back button
				// is added and next is disabled.
				if ((screen.page < (screen.bonusCount - 1)) && screen.page == 0) {
					screen.page++;
					backButtonPending = true;
				} else if (screen.page == (screen.bonusCount - 1) && screen.page == 0) {
					screen.page++;
					backButtonPending = true;
					if (screen.nextButton != null) {
						screen.nextButton.setEnabled(false);
					}
				} else if (screen.page == (screen.bonusCount - 1) && screen.page > 0) {
					screen.page++;
					if (screen.nextButton != null) {
						screen.nextButton.setEnabled(false);
					}
				} else if (screen.page < (screen.bonusCount - 1) && screen.page > 0) {
					screen.page++;
				}
				nextPressed = false;

			}

			else if (pressedType == 2 && buttonType == 2 && touchX > screenWidth * 0.15625f
					&& touchX < screenWidth * 0.38541666f && touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.785f) {
				// With bonusCount 3, successive presses go 3→2 queueing a next button, 2→1, then
				// 1→0 disabling back. With bonusCount 1, a single press does both.
				scene.getSoundManager().playEffect(R.raw.click);

				// Mirror of the next logic. Leaving bonusCount sets nextButtonPending so a next
				// button comes back, and reaching page 0 disables back.
				if ((screen.page == screen.bonusCount) && screen.page == 1) {
					screen.page--;
					nextButtonPending = true;
					if (screen.backButton != null) {
						screen.backButton.setEnabled(false);
					}
				} else if ((screen.page < screen.bonusCount) && screen.page == 1) {
					screen.page--;
					if (screen.backButton != null) {
						screen.backButton.setEnabled(false);
					}
				} else if ((screen.page == screen.bonusCount) && screen.page > 1) {
					screen.page--;
					nextButtonPending = true;
				} else if ((screen.page < screen.bonusCount) && screen.page > 1) {
					screen.page--;
				}

				backPressed = false;
			} else if (pressedType == 3 && buttonType == 3 && touchX > screenWidth * 0.61041665f
					&& touchX < screenWidth * 0.83958334f && touchY > screenHeight * 0.73375f
					&& touchY < screenHeight * 0.785f) {
				scene.getSoundManager().playEffect(R.raw.click);
				// The scene handles message 23; this button only reports the click.
				scene.sendMessage(23);
				playPressed = false;

			} else {
				pressedType = 0;
				nextPressed = false;
				backPressed = false;
				playPressed = false;
			}

		}

		return false;
	}

	@Override
	public void destroy() {
		// Unregistered before the base teardown, so the handler list no longer holds this button.
		scene.removeTouchHandler(this);
		super.destroy();
	}

}
