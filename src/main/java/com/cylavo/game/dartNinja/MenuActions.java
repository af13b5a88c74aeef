package com.cylavo.game.dartNinja;

import android.content.Intent;
import android.net.Uri;

import com.cylavo.elfEngine.IntCallback;

class MenuActions extends IntCallback {
	final ConfirmDialog parent;
	
	MenuActions(ConfirmDialog parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int which) {
		switch (which) {
		case 0:
			parent.scene8.getSoundManager().playSound(R.raw.click);
			parent.scene8.goBack();
			break;
		case 1:
			parent.scene8.getSoundManager().playSound(R.raw.click);
			Uri uri = Uri.parse("market://details?id=" + parent.scene8.getActivity().getPackageName());
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			parent.scene8.getActivity().startActivity(i);
			// Bonus slot 11 is set to 100 right after the store is opened, whether or not the user
			// actually rates the game.
			parent.scene8.activity2.saveData.bonuses.set(11, 100);
			parent.scene8.goBack();
			break;
		}
	}
}
