package com.cylavo.elfEngine;

import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TouchButton acts as a push-button. User chooses a base and a pressed image
 * when the button is created. The button's visual state is set to "pressed" by
 * default. While the button is not pressed, touches outside of it are not
 * consumed. While the button is being pressed, touch events inside its bounds
 * are consumed. A temporary state switch, consisting of the base and the
 * pressed images reversing their roles, is done while pressing. If the touch
 * is released while still in the bounds of the button, that counts as a
 * successful click, and the listener is notified with the pending action.
 * 
 */
public class TouchButton extends ImageActor implements TouchListener {
	/**
	 * normalFrame is shown while a touch is held and pressedFrame while idle; the constructor and
	 * swapFrames keep pressedFrame as the resting image.
	 */
	protected int normalFrame, pressedFrame;
	protected int pendingAction;
	private AtomicBoolean pressed = new AtomicBoolean();
	/**
	 * Defaults to a listener whose onResult does nothing, so a click before setListener is dropped
	 * rather than failing on null.
	 */
	private IntCallback listener = new OwnerActionListener(this);

	public TouchButton(Scene scene, Prioritized layerId, Prioritized touchPriority,
			int pressedImage, int normalImage) {
		super(scene, layerId);
		this.normalFrame = normalImage;
		this.pressedFrame = pressedImage;
		this.setImage(pressedImage);
		scene.addTouchHandler(this, touchPriority);
	}

	/**
	 * Sets the action that will be passed to the listener after a successful
	 * click.
	 * 
	 * @param action
	 *            the action id.
	 */
	public void setPendingAction(int action) {
		this.pendingAction = action;
	}

	public void setListener(IntCallback listener) {
		this.listener = listener;
	}

	/**
	 * Handles touch events, following the described button logic.
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
		boolean consumed = false;
		float x = event.getX();
		float y = event.getY();
		// A press only starts on ACTION_DOWN inside the bounds; moves or ups that land inside
		// without a prior down are consumed but change nothing.
		if (!pressed.get()) {
			if (this.containsPoint(layer.toLocalX(x, y),
					layer.toLocalY(x, y))) {
				consumed = true;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					pressed.set(true);
					this.setImage(normalFrame);
				}
			}
		} else {
			// Once pressed, sliding out of bounds cancels the press with no callback, and that
			// event is not consumed.
			if (this.containsPoint(layer.toLocalX(x, y),
					layer.toLocalY(x, y))) {
				consumed = true;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					pressed.set(false);
					this.setImage(pressedFrame);
					// The image is restored and the flag cleared before the listener runs, so a
					// listener that swaps frames or rearms the button sees the idle state.
					listener.onResult(pendingAction);
				}
			} else {
				pressed.set(false);
				this.setImage(pressedFrame);
			}
		}
		return consumed;
	}

	/**
	 * Unregisters the button from the scene's touch dispatcher.
	 */
	@Override
	public void destroy() {
		scene.removeTouchHandler(this);
	}

	/**
	 * Swaps the base and pressed image roles.
	 */
	public void swapFrames() {
		int tmp = normalFrame;
		normalFrame = pressedFrame;
		pressedFrame = tmp;
		// Shows the new pressedFrame, the idle image, even if the swap happens mid-press.
		super.setImage(pressedFrame);
	}
}
