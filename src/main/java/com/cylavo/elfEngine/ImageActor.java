/*
 * Actor that draws one cached bitmap centred on its position, rotated and scaled about that point.
 * containsPoint tests a scene point against the scaled image rectangle around the same centre.
 */
package com.cylavo.elfEngine;

import android.graphics.Canvas;

public class ImageActor extends Actor {
	private int imageId;
	private float imageWidth, imageHeight;
	
	private float scaleX = 1f, scaleY = 1f, rotation = 0f;
	private float posX, posY;
	
	/**
	 * Degrees, as Canvas.rotate expects.
	 */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
	
	public void setPosition(float x, float y){
		posX = x;
		posY = y;
	}
	
	public ImageActor(Scene scene, TransformLayer layer, Prioritized layerId){
		super(scene, layer, layerId);
	}

	public ImageActor(Scene scene, Prioritized layerId){
		super(scene, layerId);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (!hasImage())
			return;
		// save and restore keep this actor's rotation and scale from affecting later drawing on
		// the shared canvas.
		canvas.save();
		canvas.rotate(rotation, posX, posY);
		canvas.scale(scaleX, scaleY, posX, posY);
		// Offsetting by half the image size puts the centre at the position. For example, a 64x32
		// image at (100, 100) has its top-left corner at (68, 84).
		canvas.drawBitmap(
				BitmapCache.loadSceneBitmap(scene, imageId),
				posX - imageWidth / 2, posY - imageHeight / 2, paint);
		canvas.restore();
	}
	
	public void setImage(int id){
    	this.imageId = id;
    	// The size is captured once here and used by containsPoint without reloading the bitmap.
    	imageWidth = BitmapCache.loadSceneBitmap(scene, id).getWidth();
    	imageHeight = BitmapCache.loadSceneBitmap(scene, id).getHeight();
	}
	
	public boolean containsPoint(float x, float y){
		float deltaX = x - posX;
		float deltaY = y - posY;
		// Dividing by the scale maps the offset into unscaled image units. For example, with width
		// 64 and scale 2, a point 60 right of centre becomes 30, which is inside the half-width of
		// 32.
		deltaX /= scaleX;
		deltaY /= scaleY;
		if (deltaX > imageWidth / 2 || deltaX < -imageWidth / 2
			|| deltaY > imageHeight / 2 || deltaY < -imageHeight / 2)
		{
			return false;
		}
		return true;
	}
	
	protected boolean hasImage(){
		// This goes through the cache, so the first check may decode the bitmap.
		return BitmapCache.loadSceneBitmap(scene, imageId) != null;
	}
}
