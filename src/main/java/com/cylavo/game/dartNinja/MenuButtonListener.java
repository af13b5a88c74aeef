/*
 * Handles the in-level menu button: code 1 plays a click and opens the scene's pause menu, and
 * every other code is ignored.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.IntCallback;

class MenuButtonListener extends IntCallback{
	final LevelScene scene;
	MenuButtonListener(LevelScene scene){
		this.scene = scene;
	}
	@Override
	public void onResult(int result){
		switch(result){
			case 1:
				scene.getSoundManager().playEffect(R.raw.click);
				scene.showPauseMenu();
				break;
			default:
				break;
		}
	}
}
