/*
 * Shows a yes/no prompt as a layer over a LevelScene, made of a RateOverlay, two TouchButtons and
 * a ConfirmDialogLayer. Building it sets scene.rateDialogShown and pauses the scene. Both buttons
 * report to one MenuActions callback, the left one with code 0 and the right one with code 1. draw
 * steps scale and rotation through the two tables, forward on the first frames and backward once
 * the flag is cleared; the end of the backward pass resumes the scene and makes isAlive false.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchButton;
import com.cylavo.elfEngine.TransformLayer;

/**
 * Modal dialog: it scales and spins in, pauses the scene, and plays the animation in reverse once
 * rateDialogShown is cleared.
 */
public class ConfirmDialog extends TransformLayer implements PhysicsDefs{
	/**
	 * Entry k of both tables is used on the same frame, so the first drawn frame shows the layer
	 * at 0.1 scale turned 150 degrees, and the sixth shows it at full size and upright.
	 */
	static final float[] scaleSteps =
		{0.1f, 0.28f, 0.46f, 0.64f, 0.82f, 1.0f};
	static final float[] angleSteps =
		{150f, 120f, 90f, 60f, 30f, 0f};
	int scaleIndex, angleIndex;
	IntCallback buttonListener = new MenuActions(this);
	/**
	 * Backward counters, separate from scaleIndex and angleIndex, start at the table lengths and
	 * are read only by the closing pass.
	 */
	int scaleCount = scaleSteps.length;
	int angleCount = angleSteps.length;
	int frameCount = 0;
	
	LevelScene scene;
	
	private boolean visible;
	
	public ConfirmDialog(LevelScene scene) {
		super(scene, Layer.FROEGROUND, 0, 0, designWidth, designHeight);
		this.scene = scene;
		visible = true;
		
		this.addComponent(new RateOverlay(this, this.scene));
		
		TouchButton no = new TouchButton(scene, Layer.FROEGROUND, Layer.FOREGROUND_BUTTON, R.drawable.no_a, R.drawable.no_b);
		no.setPosition((designWidth * 1.66f) / 4.8f, (designHeight * 3.75f) / 8f);
		no.setPendingAction(0);
		no.setListener(buttonListener);
		this.addComponent(no);
		
		TouchButton yes = new TouchButton(scene, Layer.FROEGROUND, Layer.FOREGROUND_BUTTON, R.drawable.yes_a, R.drawable.yes_b);
		yes.setPosition((designWidth * 3.22f) / 4.8f, (designHeight * 3.75f) / 8f);
		yes.setPendingAction(1);
		yes.setListener(buttonListener);
		this.addComponent(yes);
		
		this.addComponent(new ConfirmDialogLayer(this, this.scene));
		this.scene.rateDialogShown = true;
		this.scene.pause();
		this.update();
	}

	@Override
	public void draw(Canvas canvas){
		frameCount++;
		// If the flag is cleared during the first six frames, both passes run in one frame, and
		// the closing pass sets scale and rotation after the opening pass.
		if(frameCount <= scaleSteps.length || frameCount <= angleSteps.length){
			if(scaleIndex < scaleSteps.length){
				super.setScale(scaleSteps[scaleIndex], scaleSteps[scaleIndex]);
				scaleIndex++;
			}
			if(angleIndex < angleSteps.length){
				super.setRotation(angleSteps[angleIndex]);
				angleIndex++;
			}
		}
		if(!scene.rateDialogShown){
			
			if(scaleCount > 0){
				// A counter of 6 reads entry 5, so closing frames go 1.0, 0.82 and on down to 0.1
				// on the sixth frame, where both counters reach zero.
				super.setScale(scaleSteps[scaleCount - 1], scaleSteps[scaleCount - 1]);
				scaleCount--;
			}
			if(angleCount > 0){
				super.setRotation(angleSteps[angleCount - 1]);
				angleCount--;
			}
			if(scaleCount == 0 && angleCount == 0){
				visible = false;
				scene.resume();
			}
		}
		super.draw(canvas);
	}

	@Override
	public boolean isAlive(){
		// Liveness depends only on visible, which only the closing pass clears.
		return(visible == true);
	}

}
