/*
 * Draws a time progress strip by clipping. Base and fill clip rectangles are built as PointTrack
 * shapes on a 480×800 design grid scaled to the screen, and update rebuilds the fill rectangle
 * every frame from the elapsed-time fraction. draw paints the empty strip under the base clip,
 * then the full strip under the intersection with the fill clip, then the goal marker unclipped.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.PointShapes.PointTrack;

import java.util.LinkedList;

/**
 * Progress strip clipped to a rectangle that grows with view.elapsedTime/view.duration. An endpoint
 * marker sits at the stage's minRatio.
 */
public class ProgressBar extends BaseSprite implements PhysicsDefs {

    private LevelScene context;
    private PointTrack baseShape;
    private PointTrack progressShape;
    private float goalRatio;

    public ProgressBar(LevelScene context) {
        super(context, Layer.MEDIUM_SHOT);
        this.context = context;
        LinkedList<PointF> points = new LinkedList<PointF>();
        points.add(new PointF(0, 0));
        // Full screen width; the base clip covers the top 100/800 of the screen.
        points.add(new PointF(screenWidth * 480.0f / 480, 0));
        points.add(new PointF(screenWidth * 480.0f / 480, screenHeight * 100.0f / 800));
        points.add(new PointF(0, screenHeight * 100.0f / 800));
        LinkedList<Integer> pointAttr = new LinkedList<Integer>();
        pointAttr.add(0);
        pointAttr.add(0);
        pointAttr.add(0);
        pointAttr.add(0);
        baseShape = new PointTrack(points, pointAttr);
        // Starts as the full rectangle and is replaced on the first update.
        progressShape = new PointTrack(points, pointAttr);
        // Read once. A goalRatio of 0.5 puts the marker's left edge at design x 20+220−19 = 221 of
        // 480.
        goalRatio = GameConfig.stages[context.stage].minRatio;
    }

    private PointTrack makeShape(float f) {
        LinkedList<PointF> points = new LinkedList<PointF>();
        points.add(new PointF(0, 0));
        // Right edge at design x 20+440f: f 0 gives 20, f 0.5 gives 240, f 1 gives 460 of 480.
        points.add(new PointF(screenWidth * (440.0f * f + 20.0f) / 480.0f, 0));
        points.add(new PointF(screenWidth * (440.0f * f + 20.0f) / 480.0f, screenHeight * 100.0f / 800));
        points.add(new PointF(0, screenHeight * 100.0f / 800));
        LinkedList<Integer> pointAttr = new LinkedList<Integer>();
        pointAttr.add(0);
        pointAttr.add(0);
        pointAttr.add(0);
        pointAttr.add(0);
        return new PointTrack(points, pointAttr);
    }

    @Override
    public void update() {
        super.update();
        progressShape = makeShape(context.view.elapsedTime / context.view.duration);

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Turns on anti-aliasing and bitmap filtering for everything drawn until restore.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(baseShape.getPath());
        canvas.drawBitmap(BitmapCache.loadSceneBitmap(context, R.drawable.progresslineb), screenWidth * 18 / 480.0f, screenHeight
                * 20 / 800.0f, paint);

        // Clips combine by intersection, so the filled image shows only inside both rectangles.
        canvas.clipPath(progressShape.getPath());
        canvas.drawBitmap(BitmapCache.loadSceneBitmap(context, R.drawable.progresslinea), screenWidth * 18 / 480.0f, screenHeight
                * 20 / 800.0f, paint);

        canvas.restore();
        // The marker is drawn outside the fill clip, so it shows whole wherever the fill ends.
        canvas.drawBitmap(BitmapCache.loadSceneBitmap(context, R.drawable.endpoint),
                ((20.0f + 440.0f * goalRatio) - 19.0f) * screenWidth / 480.0f, screenHeight * 20 / 800.0f, paint);
    }

}
