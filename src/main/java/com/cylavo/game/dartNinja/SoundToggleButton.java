/*
 * Toggles game sound from an options button: plays a click, then silences or restores the volume
 * depending on isSilent.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.TouchButton;

class SoundToggleButton extends IntCallback {
	final OptionsScene parent;
	private final TouchButton menu;

	SoundToggleButton(OptionsScene parent, TouchButton menu) {
		this.parent = parent;
		this.menu = menu;
	}

	@Override
	public void onResult(int which) {
		parent.scene.getSoundManager().playEffect(R.raw.click);
		if (!parent.scene.getSoundManager().isSilent()) {
			parent.scene.getSoundManager().silence();
		// Frames are swapped in both branches, so the button image flips on every press.
		menu.swapFrames();
		} else {
			parent.scene.getSoundManager().restoreVolume();
		menu.swapFrames();
		}
	}
}
