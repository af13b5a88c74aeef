/*
 * Scene shown before a level. It builds its actors in the constructors, leaving integratePending
 * empty: a stage backdrop on the main layer and a LevelScreen on the background layer. Entering
 * the scene posts message 30.
 */
package com.cylavo.game.dartNinja.scenes;

import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.LevelScreen;
import com.cylavo.game.dartNinja.MainActivity;
import com.cylavo.game.dartNinja.PhysicsDefs;

/**
 * The scene shown before each level of the game.
 *以下两构造函数描述游戏开始以及level上升一阶时级。*
 */
public class StageScene extends Scene implements PhysicsDefs {

	
	/**
	 * 构造函数StageScene用于描述初始游戏级。
	 */
		public StageScene(MainActivity activity) {
		super(activity, designWidth, designHeight);	
		
		addToMainLayer(new StageBackground(this,this));
		// The stage number is the first entry of saveData.penalties cast to Integer, passed with
		// 100. The backdrop here uses the form without a stage, so it always shows bg_1121.
		addToBackgroundLayer(new LevelScreen(this,(Integer) activity.saveData.penalties.get(0),100));
		
	}
	/**
	 * 构造函数StageScene用于描述游戏过程中level上升一阶时的级。
	 */
	
	public StageScene(MainActivity activity, int stage) {
		super(activity, designWidth, designHeight);	
		addToMainLayer(new StageBackground(this,this,stage));
		// Passes the given stage with 101, and the backdrop picks its bitmap by stage/10.
		addToBackgroundLayer(new LevelScreen(this,stage,101));
		
	}
	
	@Override
	public void integratePending() {}

	/**
	 * 重写场景Scene中的方法
	 */
	@Override
	protected void onEnter() {
		sendMessage(30);
	}
	
}
