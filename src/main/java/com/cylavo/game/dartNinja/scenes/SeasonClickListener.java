package com.cylavo.game.dartNinja.scenes;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.game.dartNinja.R;

/**
 * Season picker buttons: action 11 (season 1) opens the level list at difficulty 1; the other
 * seasons are not out yet.
 */
class SeasonClickListener extends IntCallback {
	final SeasonScene scene;

	SeasonClickListener(SeasonScene scene) {
		this.scene = scene;
	}

	@Override
	public void onResult(int code) {
		if (code == 11) {
			scene.getSoundManager().playEffect(R.raw.click);
			// Set before sending 25, so the level list opened by that message reads difficulty 1.
			// Any other code plays no sound.
			scene.activity.difficulty = 1;
			scene.sendMessage(25);
		}
	}
}
