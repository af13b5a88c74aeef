/*
 * Follows sound through an activity's life. Music pauses and resumes with the activity, silence
 * drops effect volume to zero, and mute keeps music stopped across a pause and resume. Once the
 * activity quits, a fresh one loads the muted and silent settings, and unmute restarts the music.
 */
package com.cylavo.elfEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.cylavo.game.dartNinja.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

	/**
	 * Reads the private player by field name, so renaming that field breaks this helper.
	 */
	private static boolean musicPlaying(SoundManager sound) {
		return ((MediaPlayer) ReflectionHelpers.getField(sound, "musicPlayer")).isPlaying();
	}

	@Test
	public void effectsMusicAndTheirSettingsWorkAndSurviveARestart() {
		// Removes settings saved by an earlier run so that the first activity starts unmuted and
		// at full volume.
		new File("data/data/com.cylavo.game.dartNinja/sound.data").delete();
		ActivityController<TestGameActivity> first = Robolectric.buildActivity(TestGameActivity.class).setup();
		SoundManager sound = first.get().getSoundManager();
		assertTrue(musicPlaying(sound));
		first.pause();
		assertFalse(musicPlaying(sound));
		first.resume();
		assertTrue(musicPlaying(sound));

		sound.playEffect(R.raw.click);
		sound.silence();
		sound.playEffect(R.raw.click);
		ShadowSoundPool pool = Shadow.extract(ReflectionHelpers.getField(sound, "soundPool"));
		List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(R.raw.click);
		// The first play, before silence, is at full volume; the second, after it, is at zero.
		assertEquals(1f, plays.get(0).leftVolume, 0f);
		assertEquals(0f, plays.get(1).leftVolume, 0f);

		sound.mute();
		first.pause().resume();
		assertFalse(musicPlaying(sound));
		// Popping the only scene quits; the restarted activity below must then read the muted and
		// silent settings back.
		first.get().popScene();
		assertTrue(first.get().isFinishing());

		SoundManager restarted = Robolectric.buildActivity(TestGameActivity.class).setup().get().getSoundManager();
		assertTrue(restarted.isMuted());
		assertTrue(restarted.isSilent());
		assertFalse(musicPlaying(restarted));
		restarted.unmute();
		assertTrue(musicPlaying(restarted));
	}
}
