/*
 * Season picker: a backdrop with a title label and three buttons tagged with action codes 11, 12
 * and 13. Only the season 1 button is given SeasonClickListener; the other two are added with no
 * listener set. Entering the scene posts message 30.
 */
package com.cylavo.game.dartNinja.scenes;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TouchButton;
import com.cylavo.game.dartNinja.MainActivity;
import com.cylavo.game.dartNinja.PhysicsDefs;
import com.cylavo.game.dartNinja.R;

/**
 * 
 *季选择场景
 */
public class SeasonScene extends Scene implements PhysicsDefs {

	MainActivity activity; 

	public SeasonScene(MainActivity activity) {
		super(activity, designWidth, designHeight);
		this.activity=activity;
	}
	
	IntCallback listener= new SeasonClickListener(this);
	
	/**
	 * 创建背景和季选择按钮
	 */
	@Override
	public void integratePending() {
		
		addToMainLayer(new SelectBackgroundSprite(this,this));
		
		// 创建季选择器

		TouchButton button = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.season1_a, R.drawable.season1_b);

		// 2.4/4.8 of the width centres the column; the two rows sit at 3.41/9.5 and 7.02/9.5 of
		// the height, about 36% and 74%.
		button.setPosition((2.4f * designWidth / 4.8f),
				(3.41f * designHeight / 9.50f));

		// 设置位置之后，指定按钮编号。
		
		button.setPendingAction(11);

		// 创建按钮之后，设置监听程序：

		button.setListener(listener);

		// 创建第二季按钮

		TouchButton season2Button = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.season2_a, R.drawable.season2_a);

		season2Button.setPosition((2.4f * designWidth / 4.8f),
				(7.02f * designHeight / 9.50f));

		// Both buttons share one position; comingSoonButton is added later so it draws on top.
		season2Button.setPendingAction(12);

		// 即将推出按钮

		TouchButton comingSoonButton = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.comingsoon, R.drawable.comingsoon);

		comingSoonButton.setPosition((2.4f * designWidth / 4.8f),
				(7.02f * designHeight / 9.50f));
		
		comingSoonButton.setPendingAction(13);		

		addToMainLayer(button);
		addToMainLayer(season2Button);
		addToMainLayer(comingSoonButton);		

	}

	/**
	 * 
	 * 重写场景Scene中的方法
	 */
	@Override
	protected void onEnter() {

		// 发送消息，指定下一场景
		sendMessage(30);

		
	}

}
