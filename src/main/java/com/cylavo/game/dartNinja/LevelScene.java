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
	private boolean offerRating = true;

	public int level;
	public int stage;
	public boolean pauseMenuShown;
	public boolean skipDialogShown;
	public boolean resumeRequested;
	public boolean skipDismissed;
	public boolean askBeforeLeaving;
	public boolean rateDialogShown;

	public Level view;

	public LevelScene(final MainActivity activity, int level, int stage) {
		super(activity, designWidth, designHeight);
		this.level = level;
		this.stage = stage;
		this.activity = activity;
		pauseMenuShown = false;
		skipDialogShown = false;
		resumeRequested = false;
		skipDismissed = false;
		askBeforeLeaving = true;
		rateDialogShown = false;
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

		TouchButton pauseButton = new TouchButton(this, Layer.MEDIUM_SHOT,
				Layer.BUTTON, R.drawable.zhanting,
				R.drawable.zhanting);
		if (stage != 16 && stage != 18)
			pauseButton.setPosition(0.4f * designWidth / 4.8f, 6.9f * designHeight / 8.0f);
		else
			pauseButton.setPosition(0.4f * designWidth / 4.8f, 7.6f * designHeight / 8.0f);
		pauseButton.setPendingAction(1);
		pauseButton.setListener(pauseListener);
		addToMainLayer(pauseButton);
		// The rate dialog only shows when penalties entry 11 is 6, and at most once per scene
		// instance.
		if (((Integer) activity.saveData.penalties.get(11)) == 6
				&& offerRating) {
			addToBackgroundLayer(new ConfirmDialog(this));
			offerRating = false;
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

		// Back press order: an open pause menu, then the skip dialog, then the rate dialog each take
		// the press before leaving.
		if (pauseMenuShown) {
			resumeRequested = true;
		} else if (skipDialogShown) {
			skipDismissed = true;
		} else if (rateDialogShown) {
			rateDialogShown = false;
		} else {
			// While the level is played back asks for confirmation; otherwise music pauses and the
			// score is saved before the scene leaves.
			if (askBeforeLeaving) {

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
		addToBackgroundLayer(new IntroTransition(this));
	}
}
