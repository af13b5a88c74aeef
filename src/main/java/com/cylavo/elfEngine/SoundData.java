package com.cylavo.elfEngine;

import java.io.Serializable;

/**
 * The player's sound settings, saved by SoundManager: music mute and the effects volume.
 */
public class SoundData implements Serializable {
	/**
	 * Changing this makes previously saved settings fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public boolean IsPlayerOptionMute = false;
	public float StreamVolume = 1f;
}
