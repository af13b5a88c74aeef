package com.cylavo.game.dartNinja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cylavo.elfEngine.BasicGameActivity;
import com.cylavo.elfEngine.GameThread;
import com.cylavo.elfEngine.GameView;
import com.cylavo.elfEngine.Scene;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part of running the game under Robolectric: it creates MainActivity as Android
 * does, gives its GameView a surface of the screen's size, delivers touches and keys through the
 * activity, runs the main looper while frames pass, and shows the activities the game starts.
 * Use it inside a Robolectric test configured with {@link #QUALIFIERS} and GameSurfaceShadow.
 */
public class Device {
	/** 480x800 pixels at 240 dpi: MainActivity's hdpi branch. */
	public static final String QUALIFIERS = "w320dp-h533dp-hdpi";
	/**
	 * Each frame sleeps this long in real time and advances the main looper by the same amount.
	 */
	public static final int FRAME_MILLIS = 50;
	/** The app's data directory, relative to the working directory as on a device. */
	public static final File DATA = new File("data/data/com.cylavo.game.dartNinja");

	public final ActivityController<MainActivity> game;
	/** The last intent the system would handle itself (no activity of this app). */
	public Intent opened;
	/**
	 * The app's own activity in front of the game, or null while the game is in front.
	 */
	private ActivityController<? extends Activity> other;
	/**
	 * Kept from the last ACTION_DOWN, so moves and the release belong to the same gesture.
	 */
	private long downTime;

	public Device(boolean clean) {
		// Deletes only the files directly in DATA; File.delete refuses a directory that is not
		// empty.
		if (clean) {
			File[] files = DATA.listFiles();
			for (int i = 0; files != null && i < files.length; i++) files[i].delete();
		}
		DATA.mkdirs();
		// Set before setup, since the game may start its music while it is created.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		game = Robolectric.buildActivity(MainActivity.class).setup();
		// Before layout the decor view may be 0 wide; 480x800 then stands in, the QUALIFIERS
		// screen: 320dp and 533dp at hdpi's 1.5.
		surface().create(game.get().getWindow().getDecorView().getWidth() > 0
				? game.get().getWindow().getDecorView().getWidth() : 480,
				game.get().getWindow().getDecorView().getHeight() > 0
				? game.get().getWindow().getDecorView().getHeight() : 800);
		// Lets the first scene start and draw before a test acts.
		waitFrames(2);
	}

	/**
	 * Closes the game as the device does: the surface goes (its render thread is waited for), then
	 * the activities are paused, stopped and destroyed.
	 */
	public void close() {
		// With another activity in front, follow already paused and stopped the game and took its
		// surface, so only destroy remains.
		if (other != null) {
			other.pause().stop().destroy();
			other = null;
		} else {
			destroySurface();
			game.pause().stop();
		}
		game.destroy();
	}

	public MainActivity activity() {
		return game.get();
	}

	public Activity foreground() {
		return other != null ? other.get() : game.get();
	}

	public Scene scene() {
		try {
			// Read by reflection, so renaming the field in BasicGameActivity breaks this.
			Field f = BasicGameActivity.class.getDeclaredField("scene");
			f.setAccessible(true);
			return (Scene) f.get(game.get());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	public void drag(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Each move comes one frame after the last, so the game sees a swipe over time; i/steps
		// reaches x2, y2 exactly on the last step, e.g. 6 steps from 100 to 790 move by 115.
		for (int i = 1; i <= steps; i++) {
			waitFrames(1);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		settle();
	}

	public void back() {
		Activity a = foreground();
		// Down then up, as one key press delivers both.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Lets frames pass in real time while the main looper's clock keeps step. */
	public void waitFrames(int frames) {
		for (int i = 0; i < frames; i++) {
			try {
				Thread.sleep(FRAME_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// Keeps the looper's delayed messages in step with the real time the game thread sees.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
			follow();
		}
	}

	/** What the screen shows: the game's surface with the views over it, or the other activity. */
	public Bitmap screen() {
		if (other != null) {
			View root = other.get().getWindow().getDecorView();
			// At least 1 pixel each way, since createBitmap rejects a zero size before layout.
			Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			return b;
		}
		// Views over the game are drawn on a copy of the last posted frame at their own offset and
		// clip; hidden ones and the GameView itself are skipped.
		Bitmap b = surface().frame();
		Canvas canvas = new Canvas(b);
		ViewGroup parent = (ViewGroup) gameView().getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof GameView || child.getVisibility() != View.VISIBLE) continue;
			canvas.save();
			canvas.translate(child.getLeft(), child.getTop());
			canvas.clipRect(0, 0, child.getWidth(), child.getHeight());
			child.draw(canvas);
			canvas.restore();
		}
		return b;
	}

	public void shot(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public String status() {
		String name = foreground().getClass().getSimpleName();
		if (game.get().isFinishing()) return name + " (finished)";
		return other != null ? name : name + " / " + scene().getClass().getSimpleName();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
		foreground().dispatchTouchEvent(e);
		e.recycle();
	}

	private void settle() {
		// Runs what the touch posted, shows any activity it started, then gives the game a frame
		// to draw the result.
		shadowOf(Looper.getMainLooper()).idle();
		follow();
		waitFrames(1);
	}

	/** Shows an activity the foreground one started, and returns to the game when it finishes. */
	private void follow() {
		Intent next = shadowOf(foreground()).getNextStartedActivity();
		// An intent naming a class is one of this app's activities: the game is stopped and loses
		// its surface before the new one is built, as on a device.
		if (next != null && next.getComponent() != null) {
			try {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				game.pause().stop();
				destroySurface();
				other = Robolectric.buildActivity(cls, next).setup();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		} else if (next != null) {
			opened = next;
			System.out.println("(the system opens " + next.getAction() + " " + next.getData() + ")");
		}
		// When the other activity finishes, the game comes back through restart, start and resume
		// and gets a surface of the old size again; destroy keeps front, so its size is still
		// there.
		if (other != null && other.get().isFinishing()) {
			other.pause().stop().destroy();
			other = null;
			game.restart().start().resume();
			surface().create(surface().front.getWidth(), surface().front.getHeight());
		}
	}

	/** Takes the surface away: GameView quits its render thread, which is waited for. */
	private void destroySurface() {
		// Fetched before destroy, so the thread that is told to quit is the one joined.
		GameThread thread = gameView().getGameThread();
		surface().destroy();
		try {
			if (thread != null) thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private GameView gameView() {
		return find(game.get().getWindow().getDecorView());
	}

	private GameSurfaceShadow.Holder surface() {
		return (GameSurfaceShadow.Holder) gameView().getHolder();
	}

	/**
	 * Depth-first; null when the tree holds no GameView.
	 */
	private static GameView find(View v) {
		if (v instanceof GameView) return (GameView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				GameView g = find(((ViewGroup) v).getChildAt(i));
				if (g != null) return g;
			}
		}
		return null;
	}
}
