/*
 * Frame-counted banner. draw advances frame on each call, slides the newscore image in during
 * frames 10–19, and shows skippoint from frame 20 on.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;

class ScoreBanner extends BaseSprite {

    final LevelClearScreen screen;
    private int frame = 0;

    public ScoreBanner(LevelClearScreen screen, LevelScene scene) {
        super(scene, Layer.FROEGROUND);
        this.screen = screen;
    }

    @Override
    public void draw(Canvas canvas) {
        frame++;
        canvas.save();
        if (frame >= 10 && frame < 20) {
            // Frame 10 places it at about 1.71 of the width and −0.43 of the height; frame 19 at
            // 0.77 and 0.14.
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.newscore), (13.2f - frame / 2.0f) / 4.8f * screenWidth,
                    (-8.4f + frame / 2.0f) / 8.0f * screenHeight, paint);
        } else if (frame == 20) {
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.skippoint), screenWidth * 0.6666666f, screenHeight * 0.2f,
                    paint);
            // Runs only on frame 20 exactly, so the flag is set and the sound plays once.
            screen.bonusShown = true;
            scene.getSoundManager().playEffect(R.raw.gai);
        } else if (frame > 20) {
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.skippoint), screenWidth * 0.6666666f, screenHeight * 0.2f,
                    paint);
        }

        canvas.restore();
    }
}
