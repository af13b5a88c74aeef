/*
 * Turns main-menu action codes into actions. Every handled code first plays the click and
 * switch-pane sounds, then either posts a scene message (codes 1, 3, 4) or starts another activity
 * (codes 2, 5, 6). Codes outside 1 to 6 match no case and do nothing.
 */
package com.cylavo.game.dartNinja.scenes;

import android.content.Intent;

import com.cylavo.elfEngine.ActivityLauncher;
import com.cylavo.elfEngine.IntCallback;
import com.cylavo.game.dartNinja.R;
import com.cylavo.game.dartNinja.achievement.AchievementActivity;
import com.cylavo.more.MoreActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

class MenuClickListener extends IntCallback {
	
	final MainMenuScene scene;
	
	MenuClickListener(MainMenuScene menu){
		scene=menu;
	}
	
	@Override
	public void onResult(int code){
		
		switch(code){
		case 1:
			
			scene.getSoundManager().playEffect(R.raw.click);
			scene.getSoundManager().playEffect(R.raw.switchpane);
			// Sets difficulty before message 28, so the season picker and level list read it.
			scene.activity.difficulty=1;
		
			
			scene.sendMessage(28);

			break;

		case 2:
			
			scene.getSoundManager().playEffect(R.raw.click);
			scene.getSoundManager().playEffect(R.raw.switchpane);
			com.scoreloop.client.android.ui.e.a().a(scene.activity.saveData.totalScore, new Integer(0));		
			// Opens the leaderboards screen with the intent extra "mode" set to 0.
			Intent intent=new Intent(scene.getActivity(),LeaderboardsScreenActivity.class);

			intent.putExtra("mode",0);
			
			scene.getActivity().startActivity(intent);	

			break;

		case 3:
			
			scene.getSoundManager().playEffect(R.raw.click);
			scene.getSoundManager().playEffect(R.raw.switchpane);		
			scene.sendMessage(17);
			break;
			
		case 4:
			scene.activity.pendingScreen=-1;
			scene.getSoundManager().playEffect(R.raw.click);
			scene.getSoundManager().playEffect(R.raw.switchpane);		
			scene.sendMessage(26);
			break;
			
		case 5:
			scene.getSoundManager().playEffect(R.raw.click);
			scene.getSoundManager().playEffect(R.raw.switchpane);		
			ActivityLauncher.launchActivity(scene.getActivity(), MoreActivity.class);
			break;
			
		case 6:
			
			scene.getSoundManager().playEffect(R.raw.click);
			scene.getSoundManager().playEffect(R.raw.switchpane);
			// Runs before the launch, so whatever it changes is already in place when the
			// achievements screen rebuilds its rows from the config table.
			scene.activity.updateAchievements();

			ActivityLauncher.launchActivity(scene.getActivity(), AchievementActivity.class);
			break;			
			
		}
		
		
	}

	

}
