/*
 * Handles QuitDialog's button codes. Code 0 plays a click and sets scene.skipDismissed, which
 * starts the dialog's closing pass. Code 1 plays a click, spends one bonus, unlocks the next
 * stage, stores its index in penalties slot 0, then saves and reloads the replay data. Other codes
 * do nothing.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.IntCallback;

class DialogButtonListener extends IntCallback{
	final QuitDialog dialog;
	
	DialogButtonListener(QuitDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onResult(int result){
		switch(result){
			case 0:
				dialog.scene.getSoundManager().playEffect(R.raw.click);
				dialog.scene.skipDismissed = true;
				break;
			case 1:
				dialog.scene.getSoundManager().playEffect(R.raw.click);
				dialog.scene.activity.saveData.bonusCount --;
				dialog.scene.activity.saveData.unlocked.set(dialog.scene.stage + 1, 1);
				dialog.scene.activity.saveData.penalties.set(0, dialog.scene.stage + 1);
				dialog.scene.activity.saveReplay();
				dialog.scene.activity.loadReplay();
				break;
			default:
				break;
		}
	}
}
