/*
 * Shows the paused-level overlay with the level title and the pause menu buttons. It grows and
 * spins the overlay in, and reverses that when a resume is requested. The constructor pauses the
 * game and sets pauseMenuShown, which keeps draw and isAlive active. Once resumeRequested is set,
 * draw walks the tables backwards; at index 0 it resumes the game and clears pauseMenuShown, which
 * ends the layer.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TransformLayer;

public class IntroTransition extends TransformLayer implements PhysicsDefs {
	
	/**
	 * The two tables are six matching steps: frame 1 draws at scale 0.1 turned 150 degrees, and
	 * frame 6 draws at full size and upright.
	 */
	static final float[] scales = { 0.1f, 0.28f, 0.46f, 0.64f, 0.82f, 1.0f };
	static final float[] angles = { 150.0f, 120.0f, 90.0f, 60.0f, 30.0f, 0.0f };
	int scaleIndex = 0;
	int angleIndex = 0;
	int scaleOutIndex = scales.length;
	int angleOutIndex = angles.length;
	public LevelScene game;
	
	private int frame;

	public IntroTransition(LevelScene game) {
		super(game, Layer.FROEGROUND, 0, 0, designWidth, designHeight);

		this.game = game;		
		frame = 0;
		
		addComponent(new LevelTitleLayer(this, game));
		addComponent(new PauseMenuButtons(this, this.game));
		
		// While pauseMenuShown stays true the overlay is kept alive and drawn; clearing it ends
		// both.
		this.game.pause();
		this.game.pauseMenuShown = true;
		this.game.askBeforeLeaving = false;
		
		update();
	}
	
	@Override
	public void draw(Canvas canvas) {
    	if (game.pauseMenuShown) {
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
			
			if (game.resumeRequested) {
				// This runs after the grow-in step, so if a resume is requested mid-animation, the
				// shrink values overwrite that frame's grow values.
				if (scaleOutIndex> 0) {
					super.setScale(scales[scaleOutIndex-1], scales[scaleOutIndex-1]);
					scaleOutIndex--;					
				}
				if (angleOutIndex > 0) {
					super.setRotation(angles[angleOutIndex-1]);
					angleOutIndex--;					
				}
				if (scaleOutIndex == 0 && angleOutIndex == 0) {
				    	game.resume();
				        game.pauseMenuShown = false;
				}
			}
			
			super.draw(canvas);
    	}
	}
	
	
	@Override
	public boolean isAlive() {
		return game.pauseMenuShown;
	}
}
