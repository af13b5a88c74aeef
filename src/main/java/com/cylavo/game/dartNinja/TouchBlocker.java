/*
 * An invisible sprite that registers itself as a touch handler at LAYER_BUTTON_0 and reports every
 * touch as handled.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;

class TouchBlocker extends BaseSprite implements TouchListener {
	
	final QuitDialog parent;
	private LevelScene game;

	public TouchBlocker(QuitDialog parent, LevelScene game) {
		super(game, Layer.MEDIUM_SHOT);
		
		this.parent = parent;	
		this.game = game;
		// Registration happens in the constructor, so each instance stays registered until destroy
		// removes it.
		this.game.addTouchHandler(this, Layer.LAYER_BUTTON_0);
	}

	@Override
	public void draw(Canvas canvas) {
	}
	
	@Override
	public boolean onTouch(MotionEvent event) {
		return true;
	}

	@Override
	public void destroy() {
		game.removeTouchHandler(this);
	}
}
