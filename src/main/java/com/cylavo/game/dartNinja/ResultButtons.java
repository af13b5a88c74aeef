/*
 * Draws the level-clear result buttons (levels, replay, next, submit) and runs them as
 * press-and-release controls. onTouch arms one button on down, keeps it highlighted only while a
 * move stays on it, and fires its action on up if the finger is still inside. draw reads the same
 * pressed flags to choose each a or b image. On stage 49 next is drawn as next_c and cannot be
 * armed. Every release clears the state, whether or not an action fired.
 */
package com.cylavo.game.dartNinja;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

class ResultButtons extends BaseSprite implements TouchListener {

	final LevelClearScreen parent;
	
	private LevelScene game;
	/**
	 * Sizes are read once from the bitmaps; the levels and next hit boxes reuse the replay size.
	 */
	private float replayWidth, replayHeight, submitWidth, submitHeight;
	private PointF touchPoint;
	private boolean replayPressed, levelsPressed, nextPressed, submitPressed;
	/**
	 * 0 means nothing is armed; 1 is replay, 2 levels, 3 next, 4 submit.
	 */
	private int pressedButton;

	public ResultButtons(LevelClearScreen parent,LevelScene game) {
		super(game, Layer.FROEGROUND);
		this.parent = parent;
		this.game = game;
		replayWidth = BitmapCache.loadSceneBitmap(scene, R.drawable.replay_a).getWidth();
		replayHeight = BitmapCache.loadSceneBitmap(scene, R.drawable.replay_a).getHeight();
		submitWidth = BitmapCache.loadSceneBitmap(scene, R.drawable.submit_a).getWidth();
		submitHeight = BitmapCache.loadSceneBitmap(scene, R.drawable.submit_b).getHeight();
		touchPoint = new PointF();
		replayPressed = false;
		levelsPressed = false;
		nextPressed = false;
		submitPressed = false;
		pressedButton = 0;
		// Registered on FOREGROUND_BUTTON at construction; nothing in this class removes it.
		scene.addTouchHandler(this, Layer.FOREGROUND_BUTTON);
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();
		
		if (!replayPressed) {
			// On a 480x320 screen, replay sits at (200, 216), levels at (75, 216), next at (320,
			// 216) and submit at about (328, 166). onTouch uses the same origins.
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.replay_a), screenWidth*(25/60f), screenHeight*(81/120f), paint);
		} else if (replayPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.replay_b), screenWidth*(25/60f), screenHeight*(81/120f), paint);
		}
		if (!levelsPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.levels_a), screenWidth*(25/160f), screenHeight*(81/120f), paint);
		} else if (levelsPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.levels_b), screenWidth*(25/160f), screenHeight*(81/120f), paint);
		}
		// On stage 49 next_c is drawn whatever nextPressed holds.
		if (game.stage == 49) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.next_c), screenWidth*0.6666666f, screenHeight*(81/120f), paint);
		} else if (!nextPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.next_a), screenWidth*0.6666666f, screenHeight*(81/120f), paint);
		} else if (nextPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.next_b), screenWidth*0.6666666f, screenHeight*(81/120f), paint);
		}
		if (!submitPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.submit_a), screenWidth*0.6833333f, screenHeight*0.51875f, paint);
		} else if (submitPressed) {
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.submit_b), screenWidth*0.6833333f, screenHeight*0.51875f, paint);
		}
		
		canvas.restore();
	}

	@Override
	public boolean onTouch(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Coordinates are mapped into the layer's local space before hit testing.
			touchPoint.x = layer.toLocalX(e.getX(), e.getY());
			touchPoint.y = layer.toLocalY(e.getX(), e.getY());
			// Boxes are tested in order with strict bounds; where two overlap, the earlier test
			// wins, and an edge touch misses.
			if (touchPoint.x > screenWidth*(25/60f) && touchPoint.x < (screenWidth*(25/60f) + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				pressedButton = 1;
				replayPressed = true;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;
			} else if (touchPoint.x > screenWidth*(25/160f) && touchPoint.x < (screenWidth*(25/160f) + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				pressedButton = 2;
				replayPressed = false;
				levelsPressed = true;
				nextPressed = false;
				submitPressed = false;
			} else if (game.stage != 49 && touchPoint.x > screenWidth*0.6666666f && touchPoint.x < (screenWidth*0.6666666f + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				// Next can only be armed off stage 49, matching the greyed image drawn there.
				pressedButton = 3;
				replayPressed = false;
				levelsPressed = false;
				nextPressed = true;
				submitPressed = false;
			} else if (touchPoint.x > screenWidth*0.6833333f && touchPoint.x < (screenWidth*0.6833333f + submitWidth) && touchPoint.y > screenHeight*0.51875f
					&& touchPoint.y < (screenHeight*0.51875f + submitHeight)) {
				pressedButton = 4;
				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = true;
			} else {
				// A touch outside every box disarms all buttons.
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;
			}
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// Leaving the armed button during a drag sets pressedButton to 0, so sliding back does
			// not re-arm it and the release does nothing.
			touchPoint.x = layer.toLocalX(e.getX(), e.getY());
			touchPoint.y = layer.toLocalY(e.getX(), e.getY());
			if (pressedButton == 1 && touchPoint.x > screenWidth*(25/60f) && touchPoint.x < (screenWidth*(25/60f) + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				replayPressed = true;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;
			} else if (pressedButton == 2 && touchPoint.x > screenWidth*(25/160f) && touchPoint.x < (screenWidth*(25/160f) + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				replayPressed = false;
				levelsPressed = true;
				nextPressed = false;
				submitPressed = false;
			} else if (pressedButton == 3 && touchPoint.x > screenWidth*0.6666666f && touchPoint.x < (screenWidth*0.6666666f + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				replayPressed = false;
				levelsPressed = false;
				nextPressed = true;
				submitPressed = false;
			} else if (pressedButton == 4 && touchPoint.x > screenWidth*0.6833333f && touchPoint.x < (screenWidth*0.6833333f + submitWidth) && touchPoint.y > screenHeight*0.51875f
					&& touchPoint.y < (screenHeight*0.51875f + submitHeight)) {
				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = true;
			} else {
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;
			}

		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			touchPoint.x = layer.toLocalX(e.getX(), e.getY());
			touchPoint.y = layer.toLocalY(e.getX(), e.getY());

			// The release repeats the armed button's box, so lifting outside it cancels the press.
			if (pressedButton == 1 && touchPoint.x > screenWidth*(25/60f) && touchPoint.x < (screenWidth*(25/60f) + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				
				game.getSoundManager().playEffect(R.raw.click);
				// Replay is sent to the scene as message 23.
				scene.sendMessage(23);
			} else if (pressedButton == 2 && touchPoint.x > screenWidth*(25/160f) && touchPoint.x < (screenWidth*(25/160f) + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {
				
				game.getSoundManager().playEffect(R.raw.click);
				// Music is suspended before the levels screen is shown.
				game.getSoundManager().suspendMusic();
				game.activity.showLevels();
			} else if (pressedButton == 3 && touchPoint.x > screenWidth*0.6666666f && touchPoint.x < (screenWidth*0.6666666f + replayWidth) && touchPoint.y > screenHeight*(81/120f)
					&& touchPoint.y < (screenHeight*(81/120f) + replayHeight)) {

				game.getSoundManager().playEffect(R.raw.click);
				// After stepping up, pendingScreen takes the new value only at multiples of 5 from
				// 0 to 30; any other value gives -2.
				game.activity.level = game.activity.level + 1;
				// Example: level 9 steps to 10, so pendingScreen becomes 10; level 10 steps to 11,
				// so pendingScreen becomes -2.
				if (game.activity.level== 0 || game.activity.level == 10 || game.activity.level == 5 || 
						game.activity.level == 15 ||game.activity.level == 20|| 
						game.activity.level == 30 ||game.activity.level == 25) {
				game.activity.pendingScreen = game.activity.level;
				} else {
				game.activity.pendingScreen = -2;
				}
				// Message 26 goes out after level and pendingScreen are updated, so its handler
				// sees the new values.
				scene.sendMessage(26);
			} else if (pressedButton == 4 && touchPoint.x > screenWidth*0.6833333f && touchPoint.x < (screenWidth*0.6833333f + submitWidth) && touchPoint.y > screenHeight*0.51875f
					&& touchPoint.y < (screenHeight*0.51875f + submitHeight)) {
				
				game.getSoundManager().playEffect(R.raw.click);
				// The best score stored for this stage and the one-based stage number are passed
				// to the call below. A null entry in bestScores would throw here when unboxed.
				com.scoreloop.client.android.ui.e.a().a(((Integer) game.activity.saveData.bestScores.get(game.stage)).intValue(), game.stage + 1);
				// Message 33 is queued with a delay of 10000 before the leaderboard activity
				// starts.
				scene.sendMessageDelayed(33,10000);
				Intent i = new Intent(game.getActivity(), LeaderboardsScreenActivity.class);
        		// The mode extra carries the same one-based stage number.
        		i.putExtra("mode", game.stage + 1);
        		game.getActivity().startActivity(i);
			}

			// This reset runs on every release, hit or miss, so the next gesture starts with
			// nothing armed.
			pressedButton = 0;
			replayPressed = false;
			levelsPressed = false;
			nextPressed = false;
			submitPressed = false;
		}

		// Every event is reported handled.
		return true;
	}
}
