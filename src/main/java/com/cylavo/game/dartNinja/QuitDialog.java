/*
 * Shows the skip-level prompt: a PassLevelDialog, two buttons sending codes 0 and 1 to
 * DialogButtonListener, and a TouchBlocker. Construction sets scene.skipDialogShown. draw steps
 * nothing until skipDismissed is set, then walks scale and rotation backward through the tables,
 * and at the end resumes the scene and clears skipDialogShown.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchButton;
import com.cylavo.elfEngine.TransformLayer;

/**
 * Skip-level dialog opened from the pause menu. It stays alive while scene.skipDialogShown holds,
 * and it plays the closing animation after skipDismissed is set by the "no" button.
 */
public class QuitDialog extends TransformLayer implements PhysicsDefs{
	static final float[] scaleSteps =
		{0.1f, 0.28f, 0.46f, 0.64f, 0.82f, 1.0f};
	static final float[] angleSteps =
		{150f, 120f, 90f, 60f, 30f, 0f};
	IntCallback buttonListener = new DialogButtonListener(this);
	/**
	 * Counters start at the table lengths and only count down: closing frames show 1.0 at 0
	 * degrees, then 0.82 at 30, ending at 0.1 and 150 on the sixth.
	 */
	int scaleIndex = scaleSteps.length;
	int angleIndex = angleSteps.length;
	LevelScene scene;
	
	public QuitDialog(LevelScene scene) {
		super(scene, Layer.FROEGROUND, 0, 0, designWidth, designHeight);
		this.scene = scene;
		
		this.addComponent(new PassLevelDialog(this, this.scene));
	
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

		this.addComponent(new TouchBlocker(this, this.scene));
		this.scene.skipDialogShown = true;
	}
	
	@Override
	public void draw(Canvas canvas){
		// While the dialog is shown, pauseMenuShown is cleared on every frame.
		if(scene.skipDialogShown){
			scene.pauseMenuShown = false;
		}
		if(scene.skipDismissed){
			if(scaleIndex > 0){
				super.setScale(scaleSteps[scaleIndex - 1], scaleSteps[scaleIndex- 1]);
				scaleIndex--;
			}
			if(angleIndex > 0){
				super.setRotation(angleSteps[angleIndex - 1]);
				angleIndex--;
			}
			// Clearing skipDialogShown ends isAlive. destroy then resets skipDismissed so the next
			// dialog starts idle.
			if(scaleIndex == 0 && angleIndex == 0){
				scene.resume();
				scene.skipDialogShown = false;
			}
		}
		super.draw(canvas);
	}
	
	@Override
	public boolean isAlive(){
		return(scene.skipDialogShown == true);
	}
	
	@Override
	public void destroy(){
		scene.skipDismissed = false;
		super.destroy();
	}

}
