/*
 * Runs the in-level quit dialog. The constructor stacks the panel, a No button, a Yes button and a
 * ModalBlocker, then pauses the game. Both buttons share one ConfirmListener, which tells them
 * apart by action number. draw grows the dialog in over six frames; once confirmed is set, it
 * plays the same steps backwards, then stops running and resumes the game. destroy restores
 * askBeforeLeaving.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchButton;
import com.cylavo.elfEngine.TransformLayer;

public class QuitConfirmScene extends TransformLayer implements PhysicsDefs {
	
	IntCallback callback = new ConfirmListener(this);
	/**
	 * Only the listener's No branch sets this; it starts the closing animation, not the quit.
	 */
	boolean confirmed = false;
	
	LevelScene game;

	private boolean running;
	int scaleIndex;
	int angleIndex;
	int frame;
	
	static final float[] scales = { 0.1f, 0.28f, 0.46f, 0.64f, 0.82f, 1.0f };
	static final float[] angles = { 150.0f, 120.0f, 90.0f, 60.0f, 30.0f, 0.0f };
	/**
	 * These start past the end, so the first closing step reuses index 5 (full size, upright) and
	 * the sixth step reaches scale 0.1 at 150 degrees.
	 */
	int scaleOutIndex = scales.length;
	int angleOutIndex = angles.length;

	public QuitConfirmScene(LevelScene game) {
		super(game, Layer.FROEGROUND, 0, 0, designWidth, designHeight);
		this.frame = 0;
		this.game = game;
		this.running = true;
		
		// add background
		addComponent(new QuitPanel(this, this.game));

		// add No button
		TouchButton b = new TouchButton(game, Layer.FROEGROUND, Layer.FOREGROUND_BUTTON, R.drawable.no_a, R.drawable.no_b); 
		// No sits at 1.66/4.8 (about 0.35) of the design width and Yes at 3.22/4.8 (about 0.67);
		// both sit at 3.75/8 of the height.
		b.setPosition(1.66f * designWidth  / 4.8f, 3.75f * designHeight / 8.f);
		b.setPendingAction(0);
		b.setListener(callback);
		addComponent(b);
			
		// add Yes button
		b = new TouchButton(game, Layer.FROEGROUND, Layer.FOREGROUND_BUTTON, R.drawable.yes_a, R.drawable.yes_b); 
		b.setPosition(3.22f * designWidth  / 4.8f, 3.75f * designHeight / 8.f);
		b.setPendingAction(1);
		b.setListener(callback);
		addComponent(b);
		
		addComponent(new ModalBlocker(this, this.game));
		
		this.game.askBeforeLeaving = false;
		this.game.pause();
		
		update();
	}
	
	@Override
	public void draw(Canvas canvas) {

		frame += 1;
		
		if (frame <= scales.length || frame <= angles.length) {
			if (scaleIndex < scales.length) {
				super.setScale(scales[scaleIndex], scales[scaleIndex]);
				scaleIndex++;
			}
			if (angleIndex < angles.length) {
				super.setRotation(angles[angleIndex]);
				angleIndex++;
			}			
		}
		
		if (confirmed) {
			if (scaleOutIndex > 0) {
				super.setScale(scales[scaleOutIndex-1], scales[scaleOutIndex-1]);
				scaleOutIndex--;
			}

			if (angleOutIndex > 0) {
				super.setRotation(angles[angleOutIndex-1]);
				angleOutIndex--;
			}			

			if (scaleOutIndex == 0 && angleOutIndex == 0) {
				running = false;
				game.resume();
			}
		}
		super.draw(canvas);
	}
	
	@Override
	public boolean isAlive() {
		return running;
	}

	@Override
	public void destroy() {
		// Restores askBeforeLeaving, which the constructor cleared.
		game.askBeforeLeaving = true;
		super.destroy();
	}	
}
