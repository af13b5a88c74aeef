/*
 * Transform layer at FROEGROUND priority that spans the scene's whole view area and always reports
 * itself alive.
 */
package com.cylavo.elfEngine;

public final class FullScreenLayer extends TransformLayer {
	public FullScreenLayer(Scene scene){
		super(scene, Layer.FROEGROUND, 0, 0, scene.viewWidth, scene.viewHeight);
	}
	@Override
	public boolean isAlive(){
		return true;
	}
}
