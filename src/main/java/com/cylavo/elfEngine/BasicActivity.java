package com.cylavo.elfEngine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Base activity: owns the sound manager and a message handler on the main thread. Every message
 * goes to handleMessage and then to handleGameMessage, so the engine and the game each handle their
 * own codes.
 */
public abstract class BasicActivity extends Activity {
	private SoundManager soundManager;
	/**
	 * Bound to the main looper, so messages sent from any thread run on the UI thread. It is made
	 * at field init, so it exists before onCreate.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			BasicActivity.this.handleMessage(msg);
			handleGameMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundManager = new SoundManager(this);
	}

	protected void handleMessage(Message msg) {
	}

	protected void handleGameMessage(Message msg) {
	}

	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public void sendMessageDelayed(int what, long delayMillis) {
		// The delay counts from the send, and the message runs on the main thread once it is due.
		handler.sendEmptyMessageDelayed(what, delayMillis);
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	/**
	 * Called when the game quits: the game is saved, then the sound is released, which also
	 * saves the sound settings.
	 */
	protected void onQuit() {
		saveReplay();
		soundManager.release();
	}

	/**
	 * Called when the activity stops.
	 */
	public void onGameStop() {
	}

	/**
	 * Saves the game's progress; called on quit.
	 */
	public void saveReplay() {
	}

	public void setFullScreen(boolean fullScreen) {
		if (fullScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * The display's density in dpi (120, 160, 240, 320), which picks the design size.
	 */
	public int getDensityDpi() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}

	@Override
	protected void onPause() {
		// soundManager is made in onCreate, which always runs first, so pause and resume always
		// find it.
		soundManager.pauseMusic();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		soundManager.resumeMusic();
	}

	@Override
	protected void onStop() {
		// The game hook runs before super.onStop, while the activity is still started.
		onGameStop();
		super.onStop();
	}
}
