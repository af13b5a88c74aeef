package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;
import com.cylavo.game.dartNinja.BaseSprite;
import com.cylavo.game.dartNinja.GameConfig;
import com.cylavo.game.dartNinja.R;
import com.cylavo.game.dartNinja.scenes.LevelSelectScene;

/**
 * Level button that draws its frame, icon, stars and number, and starts the level on a tap; it is
 * also added to the BUTTON layer in the constructor.
 */
class LevelButton extends BaseSprite implements TouchListener{

	public LevelSelectScene levelSelect;
	private int level;

	private float buttonWidth;
	private float buttonHeight;
	private float iconWidth;
	private float iconHeight;
	private float centerX;
	private float centerY;

	private boolean pressed = false;
	private PointF downPoint = new PointF();
	private PointF upPoint = new PointF();

	final LevelSelectPage page;

	public LevelButton(final LevelSelectPage page, LevelSelectScene levelSelect, int level) {
		super(levelSelect, Layer.MEDIUM_SHOT);

		this.page = page;

		scene.addTouchHandler(this, Layer.BUTTON);
		this.levelSelect = levelSelect;
		this.level = level;


		// Sizes are cached here so draw and onTouch can centre bitmaps and hit-test without
		// re-reading them; level must be a valid index into GameConfig.levelIcons.
		buttonWidth = BitmapCache.loadSceneBitmap( scene, R.drawable.selectbg_a)
				.getWidth();
		buttonHeight = BitmapCache.loadSceneBitmap( scene, R.drawable.selectbg_a)
				.getHeight();

		iconWidth = BitmapCache.loadSceneBitmap( scene, GameConfig.levelIcons[level].closedIcon)
				.getWidth();
		iconHeight = BitmapCache.loadSceneBitmap( scene, GameConfig.levelIcons[level].closedIcon)
				.getHeight();
	}

	@Override
	public void draw(Canvas c) {
		c.save();

		// Horizontal position: drag offset minus current page scroll, plus one screen width per
		// block of ten levels, plus the slot fraction. Level 23 on page 2 with no drag sits at 0 +
		// 2*w - 2*w + slot 3 of that page.
		centerX = page.levelSelect.dragOffset - page.levelSelect.activity.page*screenWidth + level/10*screenWidth + GameConfig.buttonPositions[level%10][0]*screenWidth;
		// Slot positions repeat every ten levels, so level%10 picks the same place on each page.
		centerY = GameConfig.buttonPositions[level%10][1]*screenHeight;

		c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.selectbg_a), centerX
				- buttonWidth / 2, centerY - buttonHeight / 2, paint);

		// Unlocked levels show their open icon and star rating, locked ones
		// the closed icon

		if (((Integer) levelSelect.stats.unlocked.get(level)).intValue() == 1) {

			c.drawBitmap(BitmapCache.loadSceneBitmap( scene, GameConfig.levelIcons[level].openIcon),
					centerX - iconWidth / 2, centerY - iconHeight * 6 / 10, paint);
			// Only star counts 0 to 5 draw a rating; any other value draws none.
			if (((Integer) levelSelect.stats.levelStars.get(level)).intValue() == 5) {
				c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.star_5),
					centerX - buttonWidth / 2, centerY - buttonHeight * 9 / 20, paint);
			} else if (((Integer) levelSelect.stats.levelStars.get(level)).intValue() == 4) {
				c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.star_4),
					centerX - buttonWidth / 2, centerY - buttonHeight * 9 / 20, paint);
			} else if (((Integer) levelSelect.stats.levelStars.get(level)).intValue() == 3) {
				c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.star_3),
					centerX - buttonWidth / 2, centerY - buttonHeight * 9 / 20, paint);
			} else if (((Integer) levelSelect.stats.levelStars.get(level)).intValue() == 2) {
				c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.star_2),
					centerX - buttonWidth / 2, centerY - buttonHeight * 9 / 20, paint);
			} else if (((Integer) levelSelect.stats.levelStars.get(level)).intValue() == 1) {
				c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.star_1),
					centerX - buttonWidth / 2, centerY - buttonHeight * 9 / 20, paint);
			} else if (((Integer) levelSelect.stats.levelStars.get(level)).intValue() == 0) {
				c.drawBitmap(BitmapCache.loadSceneBitmap( scene, R.drawable.star_0),
					centerX - buttonWidth / 2, centerY - buttonHeight * 9 / 20, paint);
			}
		} else {
			c.drawBitmap(BitmapCache.loadSceneBitmap( scene, GameConfig.levelIcons[level].closedIcon),
					centerX - iconWidth / 2, centerY - iconHeight * 6 / 10, paint);
		}

		// Draw level numbers on each button

		paint.setTextSize(16 * GameConfig.textScale);
		// Alpha is lowered for the number text and restored to 255 below because the paint is
		// shared with the bitmaps of the next frame.
		paint.setAlpha(80);

		// Levels 1 to 9 are one digit, so they sit closer to the right edge than two-digit
		// numbers.
		if (level >= 0 && level < 9)
		c
				.drawText("" + (level + 1), centerX + buttonWidth / 2
						- screenWidth * 20 / 480.0f, centerY - buttonHeight / 2
						+ screenHeight * 20 / 800.0f, paint);
		else
			c
			.drawText("" + (level + 1), centerX + buttonWidth / 2
					- screenWidth * 32 / 480.0f, centerY - buttonHeight / 2
					+ screenHeight * 20 / 800.0f, paint);

		paint.setAlpha(255);
		c.restore();
	}
	/**
	 * onTouch( event ) - This method is called whenever a motion event (screen
	 * touch) is reported to the game. The action codes for MotionEvent are:
	 *
	 * MotionEvent.ACTION_DOWN - When the screen is first touched.
	 * MotionEvent.ACTION_MOVE - Whenever the finger is dragged along the
	 * screen. MotionEvent.ACTION_UP - When the finger is lifted from the
	 * screen.
	 *
	 * Some devices can detect a secondary touch occurring. These are coded as:
	 *
	 * MotionEvent.ACTION_POINTER_DOWN MotionEvent.ACTION_POINTER_UP
	 *
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
		// Press state is decided on ACTION_DOWN; a release only counts if the press began inside
		// the button.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = page.toLocalX(event.getX(), event.getY());
			downPoint.y = page.toLocalY(event.getX(), event.getY());
			if (downPoint.x > centerX - buttonWidth / 2
					&& downPoint.x < centerX + buttonWidth / 2
					&& downPoint.y > centerY - buttonHeight / 2
					&& downPoint.y < centerY + buttonHeight / 2) {
				pressed = true;
			} else {
				pressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Locked levels (state not 1) ignore taps.
			if (((Integer) levelSelect.stats.unlocked.get(level)).intValue() == 1 && pressed ) {
				upPoint.x = page.toLocalX(event.getX(), event.getY());
				upPoint.y = page.toLocalY(event.getX(), event.getY());
				// A horizontal move of 15 or more local units, or a page drag offset of 15 or
				// more, is treated as a swipe rather than a tap. Only the upper bound on the offset is
				// checked, so a leftward drag does not block the tap.
				if ((int) Math.abs(downPoint.x - upPoint.x) < 15 && levelSelect.dragOffset<15) {

					if (upPoint.x > centerX - buttonWidth / 2	&& upPoint.x < centerX + buttonWidth / 2
							&& upPoint.y > centerY - buttonHeight / 2
							&& upPoint.y < centerY + buttonHeight / 2) {

						levelSelect.getSoundManager().playEffect(R.raw.click);
						levelSelect.activity.level = level;
						levelSelect.activity.pageIndex = page.pageIndex;
						// These levels send message 29 with stage set to the level; all others
						// send 18 with stage -1.
						if (level == 0 || level == 10 || level == 5 || level == 15 ||
							level == 20 || level == 30 || level == 25) {
							levelSelect.activity.pendingScreen = level;
							scene.sendMessage(29);
						} else {
							levelSelect.activity.pendingScreen = -1;
							scene.sendMessage(18);
						}
					}
				}
			}
		}
		// Always false so the page and other buttons still receive the same event.
		return false;
	}

}
