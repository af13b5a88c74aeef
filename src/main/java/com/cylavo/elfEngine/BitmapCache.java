/*
 * Static cache of decoded resource bitmaps, keyed by resource id and shared by all scenes.
 * loadBitmap decodes on a miss, or when the cached bitmap has been recycled, and stores the
 * result. recycle frees one bitmap's pixels, and clearAll recycles every entry and empties the
 * map.
 */
package com.cylavo.elfEngine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapCache {
	/**
	 * Keys are resource ids boxed as Integer, and values are the Bitmap last decoded for that id.
	 */
	public static HashMap bitmaps = new HashMap();
	
	public static Bitmap loadBitmap(Resources res, int id){
		Bitmap bitmap = (Bitmap)bitmaps.get(id);
		if (bitmap == null || bitmap.isRecycled()){
			bitmap = BitmapFactory.decodeResource(res, id);
			bitmaps.put(id, bitmap);
		}
		return bitmap;
	}
	
	public static Bitmap loadSceneBitmap(Scene scene, int id){
		return loadBitmap(scene.getResources(), id);
	}
	
	public static void clearAll(){
		// Every entry is recycled before the map is cleared, so the pixel memory is released and
		// not just dereferenced.
		for (Object keyObj : bitmaps.keySet()){
			int key = (Integer)keyObj;
			recycle(key);
		}
		bitmaps.clear();
	}
	
	public static void recycle(int id){
		Bitmap bmp = (Bitmap)bitmaps.get(id);
		// Recycled bitmaps remain in the map; loadBitmap decodes a fresh copy in their place.
		if (bmp != null && !bmp.isRecycled()){
			bmp.recycle();
		}
	}
}
