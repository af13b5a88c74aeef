/*
 * Click handler for the sound toggle. It plays the click effect, flips the sound manager between
 * muted and unmuted, and swaps the button's frames either way so the icon follows the state.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.TouchButton;

class ClickAction extends IntCallback {
    final OptionsScene screen;
    private final TouchButton callback;
    
    ClickAction(OptionsScene screen, TouchButton callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onResult(int result) {
        // Played before the mute state is tested or changed.
        this.screen.scene.getSoundManager().playEffect(R.raw.click);
        if(!this.screen.scene.getSoundManager().isMuted()){
        	this.screen.scene.getSoundManager().mute();
        	this.callback.swapFrames();
        }else{
        	this.screen.scene.getSoundManager().unmute();
        	this.callback.swapFrames();
        }
        
    }
}
