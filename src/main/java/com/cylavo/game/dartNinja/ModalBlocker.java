/*
 * Invisible sprite that registers itself as a touch handler on LAYER_BUTTON_0 when built and
 * claims every touch by returning true until destroy unregisters it.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;

/** Blocks out other touch events while a dialog is shown modally. */

class ModalBlocker extends BaseSprite implements TouchListener {

	final QuitConfirmScene parent;
	
	private LevelScene game;
	

	public ModalBlocker(QuitConfirmScene parent,LevelScene game) {
		super(game, Layer.MEDIUM_SHOT);
		this.parent = parent;
		this.game = game;
		this.game.addTouchHandler(this, Layer.LAYER_BUTTON_0);
	}

	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public boolean onTouch(MotionEvent e) {
		return true;
	}

	@Override
	public void destroy() {
		// If destroy never runs, the handler stays registered on the game.
		game.removeTouchHandler(this);
	}
}
