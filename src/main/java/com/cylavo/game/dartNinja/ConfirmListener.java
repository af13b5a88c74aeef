/*
 * Routes the quit dialog's button results by action number. 0 plays a click and sets the parent's
 * confirmed flag, which starts the dialog's closing animation. 1 plays a click, suspends music,
 * releases the view and sends message 4. Any other value is ignored.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.IntCallback;

class ConfirmListener extends IntCallback {
	
	final QuitConfirmScene parent;

	ConfirmListener(QuitConfirmScene parent) {
		super();
		
		this.parent = parent;
	}

	@Override
	public void onResult(int result) {
		
		switch (result) {
			case 0: 
				parent.game.getSoundManager().playEffect(R.raw.click);
				parent.confirmed = true;
				break; 
			case 1:				
				parent.game.getSoundManager().playEffect(R.raw.click);
				parent.game.getSoundManager().suspendMusic();
				parent.game.view.release();
				parent.game.sendMessage(4);
				break;
		}		
	}
}
