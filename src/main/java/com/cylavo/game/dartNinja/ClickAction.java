package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.TouchButton;

/**
 * Sound toggle callback: it switches the sound state and then refreshes the button so its image
 * matches.
 */
class ClickAction extends IntCallback {
    final OptionsScene screen;
    private final TouchButton callback;
    
    ClickAction(OptionsScene screen, TouchButton callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onResult(int result) {
        // The click plays before the toggle, so it is still heard when switching sound off.
        this.screen.scene.getSoundManager().playSound(R.raw.click);
        if(this.screen.scene.getSoundManager().isSoundOn()){
        	this.screen.scene.getSoundManager().turnSoundOff();
        	this.callback.refresh();
        }else{
        	this.screen.scene.getSoundManager().turnSoundOn();
        	this.callback.refresh();
        }
        
    }
}
