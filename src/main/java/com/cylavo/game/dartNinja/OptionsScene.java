/*
 * Builds the options layer: a background, a sound-effects button and a music button, each given an
 * action number and its own listener.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TouchButton;
import com.cylavo.elfEngine.TransformLayer;

public class OptionsScene extends TransformLayer implements PhysicsDefs {
	
	public OptionsScene(Scene scene) {
		super(scene, Layer.MEDIUM_SHOT, 0, 0, designWidth, designHeight);

		addComponent(new OptionBackground(this, scene));

		
		// sound effect button

		TouchButton fxButton = new TouchButton(scene, Layer.MEDIUM_SHOT, Layer.BUTTON, R.drawable.fx_a, R.drawable.fx_b);
		// The button's two frames are swapped when effects are on, so the frame shown matches the
		// current sound state when the layer opens.
		if (!scene.getSoundManager().isSilent()) { // sound-enabled
			fxButton.swapFrames();
		}
		// x is 2.4/4.8, half the design width, and y is 3.35/8 of the height; the music button
		// below sits at 4.8/8, which is 0.6 of the height.
		fxButton.setPosition(2.4f * designWidth  / 4.8f, 3.35f * designHeight / 8.f);
		fxButton.setPendingAction(1);
		fxButton.setListener(new SoundToggleButton(this, fxButton));
	
		
		// music button
		TouchButton musicButton = new TouchButton(scene, Layer.MEDIUM_SHOT, Layer.BUTTON, R.drawable.musiv_a, R.drawable.music_b);
		if (!scene.getSoundManager().isMuted()) {
			// music-enabled
			musicButton.swapFrames();
		}
		musicButton.setPosition(2.4f * designWidth  / 4.8f, 4.8f * designHeight / 8.f);
		musicButton.setPendingAction(2);
		musicButton.setListener(new ClickAction(this, musicButton));

		addComponent(fxButton);
		addComponent(musicButton);

	}
}
