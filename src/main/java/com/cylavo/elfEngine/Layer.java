/*
 * Priority constants whose enum position serves as the priority value. Actor.getPriority returns
 * it, and TouchDispatcher orders handlers by it, lowest first.
 */
package com.cylavo.elfEngine;

public enum Layer implements Prioritized {
	BOTTON_LAYER,
	LAYER_0,
	BACKGROUND,
	LAYER_1,
	MEDIUM_SHOT,
	LAYER_2,
	FROEGROUND,
	LAYER_3,
	TOP_LAYER,
	
	FOREGROUND_BUTTON,
	LAYER_BUTTON_0,
	BUTTON,
	LAYER_BUTTON_1,
	AREA,
	LAYER_BUTTON_2,
	BACKGROUND_BUTTON
}
