package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.IntCallback;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TouchButton;
import com.cylavo.game.dartNinja.effects.Level;

public class LevelScene extends Scene implements PhysicsDefs {
	private int tickCount = 0;
	public MainActivity activity;
	private boolean showTutorial = true;

	public int level;
	public int stage;
	public boolean quitRequested;
	public boolean gameOver;
	public boolean pauseRequested;
	public boolean restartRequested;
	public boolean firstRun;
	public boolean skipPending;

	public Level view;

	public LevelScene(final MainActivity activity, int level, int stage) {
		super(activity, designWidth, designHeight);
		this.level = level;
		this.stage = stage;
		this.activity = activity;
		quitRequested = false;
		gameOver = false;
		pauseRequested = false;
		restartRequested = false;
		firstRun = true;
		skipPending = false;
		getSoundManager().suspendMusic();
		// 30 shows the ad, 31 hides it
		if (this.stage != 16 && this.stage != 18)
			sendMessage(30);
		else
			sendMessage(31);

		// 50 ms per frame is about 20 frames per second.
		setFrameDelay(50);

	}

	public void showResults() {

		addToBackgroundLayer(new DimLayer(this));
		addToBackgroundLayer(new LevelClearScreen(this));
	}

	@Override
	public void integratePending() {
		addToMainLayer(new LevelBackground(this, this));

		view = new Level(this, level, stage);
		addToBackgroundLayer(view);

		TouchButton o = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.zhanting,
				R.drawable.zhanting);
		if (stage != 16 && stage != 18)
			o.setPosition(0.4f * designWidth / 4.8f, 6.9f * designHeight / 8.0f);
		else
			o.setPosition(0.4f * designWidth / 4.8f, 7.6f * designHeight / 8.0f);
		o.setPendingAction(1);
		o.setListener(pauseListener);
		addToMainLayer(o);
		// The tutorial dialog only shows when penalties entry 11 is 6, and at most once per scene
		// instance.
		if (((Integer) activity.saveData.penalties.get(11)) == 6
				&& showTutorial) {
			addToBackgroundLayer(new ConfirmDialog(this));
			showTutorial = false;
		}
	}

	IntCallback pauseListener = new MenuButtonListener(this);

	@Override
	public void preSetup() {
		// Clears the bitmap cache only on the first tick so the previous scene's bitmaps are
		// released once.
		if (tickCount == 0)
			BitmapCache.clearAll();
		tickCount++;
		super.preSetup();

	}

	@Override
	protected void goBack() {

		// Back press order: an open quit dialog, then game over, then a pending skip each take the
		// press before leaving.
		if (quitRequested) {
			pauseRequested = true;
		} else if (gameOver) {
			restartRequested = true;
		} else if (skipPending) {
			skipPending = false;
		} else {
			// On the first run back asks for confirmation; otherwise music pauses and the score is
			// saved before the scene leaves.
			if (firstRun) {

				addToBackgroundLayer(new DimLayer(this));
				addToBackgroundLayer(new QuitConfirmScene(this));
			} else {
				getSoundManager().pauseMusic();
				view.updateScore();
				super.goBack();
			}
		}
	}

	public void showPauseMenu() {

		addToBackgroundLayer(new DimLayer(this));
		addToBackgroundLayer(new PauseMenu(this));
	}
}
