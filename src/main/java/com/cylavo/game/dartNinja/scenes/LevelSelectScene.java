/*
 * Scene for choosing a level. Building it zeroes the activity's score and keeps the activity's
 * save data in stats. integratePending adds a backdrop and a point indicator to the main layer and
 * the level page for the given level number to the background layer. Entering the scene posts
 * message 31.
 */
package com.cylavo.game.dartNinja.scenes;

import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.MainActivity;
import com.cylavo.game.dartNinja.PhysicsDefs;
import com.cylavo.game.dartNinja.PointIndicator;
import com.cylavo.game.dartNinja.SaveData;
import com.cylavo.game.dartNinja.effects.LevelSelectPage;

public class LevelSelectScene extends Scene implements PhysicsDefs {

	private int level;
	public MainActivity activity;
	public int dragOffset;
	public SaveData stats;
	

	public LevelSelectScene(MainActivity activity, int levelNumber) {
		super(activity, designWidth, designHeight);

		level = levelNumber;
		this.activity=activity;
		// The score is cleared every time a selection scene is built, not only on the first visit.
		activity.score=0;
		dragOffset = 0;
		stats=activity.saveData;
		
	}
	

	@Override
	public void integratePending() {
		addToMainLayer(new SelectBackground(this,this));
		addToMainLayer(new PointIndicator(this));
		addToBackgroundLayer(new LevelSelectPage(this, level));

	}

	/**
	 * 
	 * 重写场景Scene中的方法
	 */
	@Override
	protected void onEnter() {

		// 发送消息，指定下一场景
		sendMessage(31);

	}

}
