/*
 * An invisible layer that registers itself as a touch handler on a LevelScene and reports every
 * touch as handled, until destroy unregisters it.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;

class ConfirmDialogLayer extends BaseSprite implements TouchListener {

    final ConfirmDialog owner;

    private LevelScene game;

    public ConfirmDialogLayer(ConfirmDialog owner, LevelScene scene) {
        super(scene, Layer.MEDIUM_SHOT);
        this.owner = owner;

        this.game=scene;
        // Registration happens at construction, so touches arrive from then on.
        scene.addTouchHandler(this, Layer.LAYER_BUTTON_0);
    }

    @Override
    public void draw(Canvas canvas) { }

    @Override
    public boolean onTouch(MotionEvent event) {
        return true;
    }

    @Override
    public void destroy() {
        // This call is needed to stop the layer receiving touches.
        game.removeTouchHandler(this);
    }
}
