/*
 * Abstract sprite base. Both constructors pass their arguments to Actor, then load one typeface
 * into the inherited paint, so every subclass draws text in the same font.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.Actor;
import com.cylavo.elfEngine.Prioritized;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TransformLayer;
import com.cylavo.elfEngine.TypefaceCache;

public abstract class BaseSprite extends Actor implements PhysicsDefs {

	/**
	 * Static pixel sizes shared by all sprites; subclasses multiply design fractions by them.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public BaseSprite(Scene scene,TransformLayer layer, Prioritized priority) {
		super(scene, layer, priority);
		paint.setTypeface(TypefaceCache.getTypeface(scene, "font/font11.ttf"));
	}
	public BaseSprite(Scene scene, Prioritized priority) {
		super(scene, priority);
		paint.setTypeface(TypefaceCache.getTypeface(scene, "font/font11.ttf"));
	}

}
