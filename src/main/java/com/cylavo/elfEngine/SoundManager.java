/*
 * Plays short effects through a SoundPool and one looping background track through a MediaPlayer.
 * Effect ids come from raw resources, are loaded once and cached, and the track comes from assets.
 * Settings holding the mute flag and effect volume are loaded from a file in the app's data
 * directory at construction and saved on release. pausedTemporarily marks music stopped by mute or
 * suspendMusic, and resumeMusic stays silent while it or the mute flag is set. Music calls lock on
 * SoundManager.class or on the instance.
 */
package com.cylavo.elfEngine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public final class SoundManager {
	private SoundPool soundPool;
	private MediaPlayer musicPlayer;
	private HashMap soundIds;
	private Context context;
	private SoundData settings;
	
	private final String dataPrefix = "data/data/";
	private final String soundFileSuffix = "/sound.data";
	private final String soundDataPath;
	
	public SoundManager(Context context){		
		// Up to 64 simultaneous streams on the music audio stream.
		this.soundPool = new SoundPool(64, AudioManager.STREAM_MUSIC, 0);
		this.musicPlayer = new MediaPlayer();
		this.soundIds = new HashMap();
		this.context = context;
		// For a package named p, the path is "data/data/p/sound.data".
		this.soundDataPath = dataPrefix + context.getPackageName() + soundFileSuffix; 
		this.settings = (SoundData)ObjectStorage.loadObject(soundDataPath);
		// When nothing could be loaded, default settings are used and then written on release.
		if (this.settings == null)
		{
			this.settings = new SoundData();
		}
	}
	
	private boolean pausedTemporarily = false;
	
	public void mute(){
		settings.IsPlayerOptionMute = true;
		// Both flags are set, so resumeMusic will not restart the track until unmute clears them.
		pausedTemporarily = true;
		synchronized (SoundManager.class) {
			if (this.musicPlayer.isPlaying()){
				this.musicPlayer.pause();
			}
		}
	}
	
	public void playEffect(int id){
		if (!soundIds.containsKey(id)){
			// Loads lazily on first use. SoundPool.load returns the sample id that later play
			// calls need.
			soundIds.put(id, soundPool.load(context, id, 1));
		}
		// Same volume on both channels, priority 1, no looping, normal playback rate.
		soundPool.play((Integer)soundIds.get(id), settings.StreamVolume, settings.StreamVolume, 1, 0, 1.0f);
	}	
	
	public void playMusic(String name){
		synchronized (SoundManager.class) {
			try {
				AssetFileDescriptor afd = context.getAssets().openFd(name);
				// The player is reset first, so a second call changes the track.
				this.musicPlayer.reset();
				this.musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				// The descriptor can be closed once setDataSource has taken the file range.
				afd.close();
				this.musicPlayer.setLooping(true);
				this.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// The track is prepared but not started. unmute, restoreMusic or resumeMusic
				// starts it.
				this.musicPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Ids already loaded are skipped, so repeated calls do not load a sample twice.
	 */
	public void preloadEffects(int... ids){
		for (int id : ids){
			if (!this.soundIds.containsKey(id)){
				this.soundIds.put(id, soundPool.load(context, id, 1));
			}
		}
	}
	
	public void unmute(){
		settings.IsPlayerOptionMute = false;	
		pausedTemporarily = false;
		
		synchronized (SoundManager.class) {
			if (!this.musicPlayer.isPlaying()){
				this.musicPlayer.start();
			}
		}
	}
	
	public boolean isMuted(){
		return settings.IsPlayerOptionMute;
	}
	
	public void silence(){
		// Only effect volume is affected. The music player's volume is not changed.
		settings.StreamVolume = 0f;
	}
	
	public void restoreVolume(){
		settings.StreamVolume = 1.0f;
	}
	
	public boolean isSilent(){
		// A small tolerance, so a float volume of 0 counts as silent.
		return settings.StreamVolume <= 0.000001f;
	}
	
	/**
	 * Settings are saved after the players are released, so the mute flag and volume persist to
	 * the next run.
	 */
	protected synchronized void release() {
		soundPool.release();
		musicPlayer.stop();
		musicPlayer.release();
		ObjectStorage.saveObject(this.soundDataPath, this.settings);
	}

	public synchronized void pauseMusic() {
		// When muted, the player was already paused by mute.
		if (!settings.IsPlayerOptionMute)
		    musicPlayer.pause();
	}

	protected synchronized void resumeMusic() {
		// Music stays stopped if the user muted it or it was suspended.
		if (settings.IsPlayerOptionMute || pausedTemporarily)
			return;
		try {
			if (!musicPlayer.isPlaying())     
			    musicPlayer.start();
		} catch (IllegalStateException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike mute, this leaves the saved mute flag alone, and it has no effect when already muted.
	 */
	public void suspendMusic(){
		if (!settings.IsPlayerOptionMute){
			pausedTemporarily = true;
			synchronized (SoundManager.class) {
				if (this.musicPlayer.isPlaying()){
					this.musicPlayer.pause();
				}
			}
		}
	}
	
	public void restoreMusic(){
		if (!settings.IsPlayerOptionMute){
			pausedTemporarily = false;
			synchronized (SoundManager.class) {
				if (!this.musicPlayer.isPlaying()){
					this.musicPlayer.start();
				}
			}
		}
	}
}
