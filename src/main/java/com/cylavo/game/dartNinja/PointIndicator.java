/*
 * Row of five page dots along the bottom of the level-select screen. On each call, draw reads
 * activity.page and paints point_a at that page's dot and point_b at the other four. Dots sit
 * 0.125 of the screen width apart, from 0.229 to 0.729, at 0.944 of the height. On a 480×800
 * screen that is x 110, 170, 230, 290 and 350 at y 755. A page outside 0–4 matches no case and
 * draws nothing.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.game.dartNinja.scenes.LevelSelectScene;

public class PointIndicator extends BaseSprite{
    /**
     * Scene whose activity.page selects the lit dot; it is also the scene passed to the bitmap
     * cache.
     */
    private LevelSelectScene target;

    public PointIndicator(LevelSelectScene target) {
        super(target, Layer.MEDIUM_SHOT);
        this.target = target;
    }
    @Override
    public void draw(Canvas canvas){
        // The page is read during every draw, so the lit dot follows a page change on the next
        // frame with no notification needed.
        switch(target.activity.page){
            case 0:
                // Page 0 lights the leftmost dot. Coordinates are each bitmap's top-left corner,
                // and every image is fetched through BitmapCache on each draw rather than held in
                // a field.
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_a), screenWidth* 0.22916666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.35416666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.47916663f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.6041667f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.7291666f,
                        screenHeight*0.94375f, paint);
                break;
            // Page 1 lights the second dot, at 0.354 of the width; the other four keep point_b.
            case 1:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.22916666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_a), screenWidth* 0.35416666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.47916663f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.6041667f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.7291666f,
                        screenHeight*0.94375f, paint);
                break;
            // Page 2 lights the middle dot, the third of five.
            case 2:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.22916666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.35416666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_a), screenWidth* 0.47916663f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.6041667f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.7291666f,
                        screenHeight*0.94375f, paint);
                break;
            // Page 3 lights the fourth dot, at 0.604 of the width.
            case 3:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.22916666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.35416666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.47916663f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_a), screenWidth* 0.6041667f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.7291666f,
                        screenHeight*0.94375f, paint);
                break;
            // Page 4 lights the rightmost dot; there is no case for page 5 or above.
            case 4:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.22916666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.35416666f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.47916663f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_b), screenWidth* 0.6041667f,
                        screenHeight*0.94375f, paint);
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(target, R.drawable.point_a), screenWidth* 0.7291666f,
                        screenHeight*0.94375f, paint);
                break;
        }
    }
}
