/*
 * Handles the two choices of the parent ConfirmDialog. Choice 0 plays a click and goes back;
 * choice 1 also opens the app's store page, sets entry 11 of penalties to 100 and goes back, and
 * any other value does nothing.
 */
package com.cylavo.game.dartNinja;

import android.content.ActivityNotFoundException;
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
			parent.scene.getSoundManager().playEffect(R.raw.click);
			parent.scene.goBack();
			break;
		case 1:
			parent.scene.getSoundManager().playEffect(R.raw.click);
			Uri uri = Uri.parse("market://details?id=" + parent.scene.getActivity().getPackageName());
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			try {
				parent.scene.getActivity().startActivity(i);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			parent.scene.activity.saveData.penalties.set(11, 100);
			parent.scene.goBack();
			break;
		}
	}
}
