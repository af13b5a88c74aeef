/*
 * Options scene: a fixed bg_1121 backdrop on the main layer with the options panel on the
 * background layer. Entering the scene posts message 30.
 */
package com.cylavo.game.dartNinja.scenes;

import com.cylavo.elfEngine.Scene;
import com.cylavo.game.dartNinja.MainActivity;
import com.cylavo.game.dartNinja.OptionsScene;
import com.cylavo.game.dartNinja.PhysicsDefs;

/**
 * 
 *背景、游戏选项的Scene的一个子类。
 */
public class PlayScene extends Scene implements PhysicsDefs {

	public PlayScene(MainActivity activity) {
		super(activity, designWidth, designHeight);
		
	}
	
	/**
	 * 创建背景和游戏选项组件
	 */
	@Override
	public void integratePending() {

		//创建背景
		addToMainLayer(new FixedBackground(this));
		
		addToBackgroundLayer(new OptionsScene(this));
	}

	/**
	 *重写onEnter()方法
	 */
	@Override
	protected void onEnter() {

	
		sendMessage(30);


		
	}

}
