/*
 * Invisible sprite whose constructor adds nine LightBeam components to the owning DragBar, at y
 * 150 to 1030 in steps of 110. The value 1030 is the same constant used in the DragBar scroll
 * limit.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;

class TargetRow extends BaseSprite {
	final DragBar owner;

	public TargetRow(DragBar owner, Scene scene) {
		super(scene, Layer.MEDIUM_SHOT);
		this.owner = owner;

		owner.addComponent(new LightBeam(owner, scene, 0.0f, 150.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 260.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 370.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 480.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 590.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 700.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 810.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 920.0f));
		owner.addComponent(new LightBeam(owner, scene, 0.0f, 1030.0f));

	}

	/**
	 * Empty; the row has no image of its own.
	 */
	@Override
	public void draw(Canvas canvas) {
	}

}
