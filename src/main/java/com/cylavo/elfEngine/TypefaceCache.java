/*
 * Static cache of typefaces loaded from asset paths, so each path is read from assets only once
 * and the same Typeface is reused. The scene serves only to reach the activity's assets.
 */
package com.cylavo.elfEngine;

import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
	private static HashMap typefaces = new HashMap();
	public static Typeface getTypeface(Scene scene, String assetPath){
		Typeface typeface = null;
		// containsKey decides, so whatever was stored for a path is returned on every later call.
		if (typefaces.containsKey(assetPath)){
			typeface = (Typeface)typefaces.get(assetPath);
		} else {
			typeface = Typeface.createFromAsset(scene.getActivity().getAssets(), assetPath);
			typefaces.put(assetPath, typeface);
		}
		return typeface;
	}
}
