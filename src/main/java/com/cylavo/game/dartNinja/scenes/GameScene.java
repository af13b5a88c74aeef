/*
 * Builds a scene at the design width and height and, when integratePending runs, adds a DragBar
 * bound to this scene to its main layer.
 */
package com.cylavo.game.dartNinja.scenes;

import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.DragBar;
import com.cylavo.game.dartNinja.MainActivity;
import com.cylavo.game.dartNinja.PhysicsDefs;

/**
 * Scene that shows the scrollable achievement list (DragBar).
 */
public class GameScene extends Scene implements PhysicsDefs {
	public MainActivity activity;

	public GameScene(MainActivity activity) {
		super(activity, designWidth, designHeight);
		this.activity = activity;
	}

	@Override
	public void integratePending() {
		addToMainLayer(new DragBar(this));
	}
}
