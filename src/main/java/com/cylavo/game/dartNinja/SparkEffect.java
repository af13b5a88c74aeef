/*
 * One-shot spark at a fixed point. Each draw call shows the next of six images centred on x,y, and
 * the seventh draw disables the sprite.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

public class SparkEffect extends BaseSprite {

    /**
     * Centre of the spark in canvas coordinates.
     */
    private float x;
    private float y;
    private float spriteWidth;
    private float spriteHeight;
    private int frame;

    public SparkEffect(LevelScene scene, float x, float y) {
        super(scene, Layer.FROEGROUND);
        this.x = x;
        this.y = y;
        // Both sizes come from spark_1 only; every later image is centred with these same numbers.
        this.spriteWidth = BitmapCache.loadSceneBitmap(scene, R.drawable.spark_1).getWidth();
        this.spriteHeight = BitmapCache.loadSceneBitmap(scene, R.drawable.spark_1).getHeight();
        frame = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // frame advances in draw, so the animation runs at the draw rate, one image per call.
        switch (frame) {
            case 0:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.spark_1), x - spriteWidth / 2.0f, y
                        - spriteHeight / 2.0f, paint);
                frame++;
                break;
            case 1:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.spark_2), x - spriteWidth / 2.0f, y
                        - spriteHeight / 2.0f, paint);
                frame++;
                break;
            case 2:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.spark_3), x - spriteWidth / 2.0f, y
                        - spriteHeight / 2.0f, paint);
                frame++;
                break;
            case 3:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.spark_7), x - spriteWidth / 2.0f, y
                        - spriteHeight / 2.0f, paint);
                frame++;
                break;
            case 4:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.spark_8), x - spriteWidth / 2.0f, y
                        - spriteHeight / 2.0f, paint);
                frame++;
                break;
            case 5:
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.spark_11), x - spriteWidth / 2.0f, y
                        - spriteHeight / 2.0f, paint);
                frame++;
                break;
            case 6:
                // Draws nothing and disables the sprite. frame is not advanced, so it stays 6 and
                // any later draw repeats this step.
                setEnabled(false);
                break;
            // frame never exceeds 6, since case 6 does not increment it.
            default:
                break;
        }
        canvas.restore();
    }

}
