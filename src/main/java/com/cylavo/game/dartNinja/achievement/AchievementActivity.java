/*
 * Shows the achievements screen. It fills AchievementData from the config table, then sets the
 * title, an unlocked/total count and a list whose rows come from AchievementAdapter.
 */
package com.cylavo.game.dartNinja.achievement;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavo.game.dartNinja.R;

public class AchievementActivity extends Activity {
	
	private void setupViews(){
		
		// Must run before the count and the adapter below, because both read the static array that
		// this call fills.
		AchievementData.initAchievements();
		
		TextView title= (TextView) findViewById(R.id.game_title);
		title.setText(getTitle());
		
		TextView unlockedCount= (TextView) findViewById(R.id.achievement_count);
		// Three unlocked out of eight, for example, reads "3/8".
		String countStr= AchievementData.countUnlocked() + "/" + AchievementData.getTotalCount();
		unlockedCount.setText(countStr);
		
		ListView list= (ListView) findViewById(R.id.achievements_list);
		
		list.setAdapter(new AchievementAdapter(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView and throws
		// otherwise, so this order must stay.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.achievements_list);
		
		setupViews();
	}

	
	
}
