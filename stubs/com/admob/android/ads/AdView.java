/*
 * Stand-in for the ad service's banner view (the ad service is not available): a plain strip at
 * the bottom of the game screen, shown and hidden by the game's showAd/hideAd.
 */
package com.admob.android.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
	private final Paint paint = new Paint();
	private int textColor = 0xffffffff;
	private int stripColor = 0xffcccccc;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Requests a fresh ad: the strip is drawn again.
	 */
	public void a() {
		invalidate();
	}

	/** Primary (text) colour, as RGB. */
	public void c(int color) {
		textColor = 0xff000000 | color;
	}

	/** Secondary colour, as RGB; it fills the strip. */
	public void d(int color) {
		stripColor = 0xff000000 | color;
	}

	/** The strip spans the full width, so it needs no placement of its own. */
	public void setGravity(int gravity) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A banner strip: the width offered, 50 dp high.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				(int) (50 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(stripColor);
		paint.setColor(textColor);
		paint.setTextSize(getHeight() / 3f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.6f, paint);
	}
}
