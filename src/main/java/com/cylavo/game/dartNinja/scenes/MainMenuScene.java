/*
 * Main menu scene. integratePending places a backdrop and six touch buttons, each tagged with an
 * action code from 1 to 6 and all sharing one MenuClickListener that turns the code into sounds
 * plus a scene message or a new activity. Button positions are fractions of the design size.
 * update turns the achievements button a little further on every frame.
 */
package com.cylavo.game.dartNinja.scenes;

import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TouchButton;
import com.cylavo.game.dartNinja.MainActivity;
import com.cylavo.game.dartNinja.PhysicsDefs;
import com.cylavo.game.dartNinja.R;

public class MainMenuScene extends Scene implements PhysicsDefs {

	MainActivity activity; 

	public MainMenuScene(MainActivity activity) {
		super(activity, designWidth, designHeight);
		this.activity=activity;
	}
	
	/**
	 * Field initializers run after the Scene constructor but before this.activity is set. This is
	 * fine because the listener's constructor only stores the scene, and activity is read only
	 * when a button is pressed.
	 */
	IntCallback listener= new MenuClickListener(this);
	int rotation=0;
	private TouchButton accountButton;
	
	/**
	 * 创建背景和菜单按钮
	 */
	@Override
	public void integratePending() {
		
		addToMainLayer(new MenuBackground(this,this));
		
		//创建游戏按钮实例

		TouchButton gameButton = new TouchButton(this, Layer.MEDIUM_SHOT, Layer.BUTTON, R.drawable.play_a,R.drawable.play_b);

		// x is 1.3/4.8 of the design width, e.g. 130 when designWidth is 480. The next three
		// buttons share this column and step down through 5.0, 5.75 and 6.55 eighths of the
		// height.
		gameButton.setPosition((1.3f * designWidth / 4.8f),(4.2f * designHeight / 8.0f));

		// 设置位置之后，指定按钮编号。
		
		gameButton.setPendingAction(1);

		// 创建按钮之后，设置监听程序：

		gameButton.setListener(listener);

		//创建排行按钮实例*

		TouchButton rankButton = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.hiscore_a,R.drawable.hiscore_b);

		rankButton.setPosition((1.3f * designWidth / 4.8f),
				(5.0f* designHeight / 8.0f));
		
		rankButton.setPendingAction(2);
		

		rankButton.setListener(listener);
		
		//创建选项按钮实例

		TouchButton optionButton = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.options_a,R.drawable.options_b);

		optionButton.setPosition((1.3f * designWidth / 4.8f),
				(5.75f* designHeight / 8.0f));
		
		optionButton.setPendingAction(3);
		
		optionButton.setListener(listener);
		
		//创建帮助按钮实例

		TouchButton helpButton = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.help_a,R.drawable.help_b);

		helpButton.setPosition((1.3f * designWidth / 4.8f),
				(6.55f* designHeight / 8.0f));
		
		helpButton.setPendingAction(4);
		
		helpButton.setListener(listener);
		
		//创建更多按钮实例

		TouchButton moreButton = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.more_a,R.drawable.more_b);

		// The more button sits on the help button's row, further right at 3.7/4.8 of the width.
		moreButton.setPosition((3.7f * designWidth / 4.8f),
				(6.55f* designHeight / 8.0f));
		
		moreButton.setPendingAction(5);
		
		moreButton.setListener(listener);
		
		//创建成就按钮实例

		accountButton = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.accbutton_a,R.drawable.accbutton_b);

		accountButton.setPosition((2.68f * designWidth / 4.8f),
				(3.05f* designHeight / 8.0f));
		
		// Code 6 is the case in MenuClickListener that refreshes the achievements and opens their
		// screen.
		accountButton.setPendingAction(6);
		
		accountButton.setListener(listener);

		addToMainLayer(gameButton);
		addToMainLayer(rankButton);
		addToMainLayer(optionButton);
		addToMainLayer(helpButton);
		addToMainLayer(moreButton);
		addToMainLayer(accountButton);
	
	}
	
	@Override
	public void update(){
		// rotation grows by 4 on each update and is passed on unchanged. update needs
		// integratePending to have run first, since that is where accountButton is created.
		rotation+=4;
		accountButton.setRotation(rotation);
		super.update();

	}

}
