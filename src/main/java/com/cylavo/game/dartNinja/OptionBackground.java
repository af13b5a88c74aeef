/*
 * Draws the option_diban bitmap at a spot fixed as a fraction of the screen size.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;

class OptionBackground extends BaseSprite {

    final OptionsScene menu;

    public OptionBackground(OptionsScene menu, Scene scene) {
        super(scene, Layer.MEDIUM_SHOT);
        this.menu = menu;
    }

    @Override
    public void draw(Canvas canvas) {
        // On a 480x800 screen the top-left corner lands near (42, 135).
        canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.option_diban), 0.08749999F*screenWidth, 0.16875F*screenHeight, paint);
    }
}
