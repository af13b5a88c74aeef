/*
 * Component group drawn through two stacked transforms and clipped to its bounds. The outer scale
 * and rotation about the pivot apply before the clip and the optional background bitmap. The local
 * scale and rotation, plus a translation, then place the children. With the pivot at the centre,
 * that translation puts child coordinates relative to the bounds' top-left corner. localX and
 * localY invert the local transform, sceneX and sceneY apply the outer one, and toLocalX and
 * toLocalY chain the two.
 */
package com.cylavo.elfEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class TransformLayer extends ComponentGroup {
	private float scaleX = 1f, scaleY = 1f;
	private float localScaleX = 1f, localScaleY = 1f;
	private float rotation = 0f, localRotation = 0f;

	/**
	 * These are derived from the bounds by updateCenter. setPivot can move the pivot afterwards.
	 */
	private float halfWidth = 0, halfHeight = 0;
	private float pivotX = 0, pivotY = 0;

	private RectF bounds = new RectF();
	public Scene scene;
	private Bitmap bitmap = null;
	private boolean fillBackground = false;
	private int fillColor;

	public static int designWidth = 320;
	public static int designHeight = 480;

	/**
	 * Example: bounds of 0, 0, 320, 480 give a pivot of (160, 240) and half sizes of 160 and 240.
	 */
	public TransformLayer(Scene scene, Prioritized layerId, int x, int y, int width, int height) {
		super(layerId);
		this.scene = scene;
		bounds.left = x;
		bounds.top = y;
		bounds.right = x + width;
		bounds.bottom = y + height;
		updateCenter();
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setPivot(float pivotX, float pivotY) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Clipping follows the outer scale and rotation, so the clip region turns and scales with
		// the layer.
		canvas.scale(scaleX, scaleY, pivotX, pivotY);
		canvas.rotate(rotation, pivotX, pivotY);
		canvas.clipRect(bounds);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, bounds.left, bounds.top, scene.getPaint());
		}
		canvas.scale(localScaleX, localScaleY, pivotX, pivotY);
		canvas.rotate(localRotation, pivotX, pivotY);
		// Example: bounds with left 10 and width 100 give a pivot of 60 and a half width of 50, so
		// the translation is 10 and child x 0 lands on the left edge.
		canvas.translate(-halfWidth + pivotX, -halfHeight + pivotY);
		if (fillBackground) {
			canvas.drawColor(fillColor);
		}
		super.draw(canvas);
		canvas.restore();
	}

	public void setScale(float x, float y) {
		this.scaleX = x;
		this.scaleY = y;
	}

	public float localX(float sceneX, float sceneY) {
		float deltaX = (sceneX - pivotX) / localScaleX;
		float deltaY = (sceneY - pivotY) / localScaleY;
		// The offset from the pivot is divided by the local scale, rotated by localRotation
		// converted from degrees to radians, and shifted by halfWidth. With bounds with left 10
		// and width 100, no scale and no rotation, scene x 60 maps to local 50.
		return deltaX * (float) Math.cos(localRotation / 180f * (float) Math.PI) + deltaY * (float) Math.sin(localRotation / 180f * (float) Math.PI) + halfWidth;
	}

	public float localY(float sceneX, float sceneY) {
		float deltaX = (sceneX - pivotX) / localScaleX;
		float deltaY = (sceneY - pivotY) / localScaleY;
		return -deltaX * (float) Math.sin(localRotation / 180f * (float) Math.PI) + deltaY * (float) Math.cos(localRotation / 180f * (float) Math.PI) + halfHeight;
	}

	public float sceneX(float localX, float localY) {
		float deltaX = (localX - pivotX) / scaleX;
		float deltaY = (localY - pivotY) / scaleY;
		// This uses the outer scale and rotation and adds the pivot back, rather than a half size.
		return deltaX * (float) Math.cos(rotation / 180f * (float) Math.PI) + deltaY * (float) Math.sin(rotation / 180f * (float) Math.PI) + pivotX;
	}

	public float sceneY(float localX, float localY) {
		float deltaX = (localX - pivotX) / scaleX;
		float deltaY = (localY - pivotY) / scaleY;
		return -deltaX * (float) Math.sin(rotation / 180f * (float) Math.PI) + deltaY * (float) Math.cos(rotation / 180f * (float) Math.PI) + pivotY;
	}
	
	public float toLocalX(float parentX, float parentY) {
		// The point passes through the outer transform first, then through the local one.
		return localX(sceneX(parentX, parentY), sceneY(parentX, parentY));
	}

	public float toLocalY(float parentX, float parentY) {
		return localY(sceneX(parentX, parentY), sceneY(parentX, parentY));
	}
	
	/**
	 * Resets the pivot to the bounds' centre, overwriting any earlier setPivot value.
	 */
	public void updateCenter() {
		pivotX = bounds.centerX();
		pivotY = bounds.centerY();
		halfWidth = (bounds.right - bounds.left) / 2;
		halfHeight = (bounds.bottom - bounds.top) / 2;
	}
}
