/*
 * Plays an eleven-frame explosion once at a fixed point. Each draw call shows one frame and
 * advances the counter, so the animation runs at the draw rate. The call after the last frame
 * disables the sprite. Every frame is centred using the size of the first bitmap.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

public class ExplosionEffect extends BaseSprite {

    /**
     * Centre of the explosion in canvas coordinates.
     */
    private float posX, posY;
    /**
     * These are the size of explode_01 and are used to centre every frame, so a frame of a
     * different size would sit off centre.
     */
    private float frameWidth, frameHeight;

    /**
     * Index of the next frame to draw, from 0 to 10; 11 means the animation has finished.
     */
    private int frame;

    public ExplosionEffect(LevelScene scene, float x, float y) {
        super(scene, Layer.FROEGROUND);

        posX = x;
        posY = y;

        frameWidth  = BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_01).getWidth();
        frameHeight = BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_01).getHeight();

        frame = 0;

    }

    @Override
    public void draw(Canvas canvas) {

        canvas.save();

        switch (frame) {
            case 0: {
                // The top-left corner sits half a frame up and left of the centre: a 100x80 frame
                // at (200, 300) is drawn at (150, 260).
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_01), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 1: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_02), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 2: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_03), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 3: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_04), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 4: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_05), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 5: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_06), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 6: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_07), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 7: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_08), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 8: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_09), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 9: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_10), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 10: {
                canvas.drawBitmap(BitmapCache.loadSceneBitmap(super.scene, R.drawable.explode_11), posX - frameWidth / 2, posY - frameHeight / 2, paint);
                frame++;
                break;
            }
            case 11: {
                // Reached on the twelfth call. Frame stays at 11, so any later call only disables
                // the sprite again and draws nothing.
                super.setEnabled(false);
                break;
            }
        }

        canvas.restore();
    }
}
