package com.cylavo.game.dartNinja;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game on Robolectric standing for the device and plays a script, one command
 * a line: tap X Y, drag X1 Y1 X2 Y2 [STEPS], back, wait FRAMES, shot NAME. After each command it
 * prints the foreground activity and the current scene; shot writes NAME.png into -Dshots.
 * -Dscript names the script file; -Dclean=true starts with no saved data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS, shadows = GameSurfaceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

	@Test
	public void run() throws Exception {
		// With no -Dscript, script is null and opening the reader throws.
		String script = System.getProperty("script");
		File shots = new File(System.getProperty("shots", "shots"));
		Device device = new Device(Boolean.getBoolean("clean"));
		System.out.println("start: " + device.status());
		BufferedReader in = new BufferedReader(new FileReader(script));
		for (String line; (line = in.readLine()) != null;) {
			// A blank line splits to one empty word, which falls to default.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap": device.tap(f(w[1]), f(w[2])); break;
			// STEPS defaults to 10 moves.
			case "drag": device.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), w.length > 5 ? Integer.parseInt(w[5]) : 10); break;
			case "back": device.back(); break;
			case "wait": device.waitFrames(Integer.parseInt(w[1])); break;
			case "shot": device.shot(new File(shots, w[1] + ".png")); break;
			// Unknown commands and blank lines are skipped without printing a status.
			default: continue;
			}
			System.out.println(line.trim() + " -> " + device.status());
			// Stops once the game finishes, since later commands have nothing to act on.
			if (device.activity().isFinishing()) break;
		}
		device.close();
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
