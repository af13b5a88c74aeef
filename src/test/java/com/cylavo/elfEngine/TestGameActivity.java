package com.cylavo.elfEngine;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;

/** Test-only game: one empty first scene, music as the game starts it, messages recorded. */
public class TestGameActivity extends BasicGameActivity {
	public final List<Integer> messages = new ArrayList<>();

	@Override
	public void createFirstScene() {
		// Set before playMusic so the player can prepare: 60000 ms long, no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		scene = new TestScene(this);
		getSoundManager().playMusic("music/bg_music.ogg");
	}

	@Override
	protected void handleGameMessage(Message msg) {
		messages.add(msg.what);
	}

	/** Gives the game view its surface, as a device does, so the render thread runs. */
	public GameView createSurface() {
		// Callers must call surfaceDestroyed on the returned view afterwards so the render thread
		// stops.
		GameView view = (GameView) rootLayout.getChildAt(0);
		view.surfaceCreated(view.getHolder());
		return view;
	}

	public static class TestScene extends Scene {
		public TestScene(BasicGameActivity activity) {
			super(activity, 320, 480);
		}

		@Override
		public void integratePending() {
		}
	}
}
