package com.obbevel.common.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.settings.GameSettings;

/**
 * Plays the background music, looping, while both the sound and the background-sound settings
 * are on.
 */
public class SoundManager {

	private static SoundManager instance;

	private Context context;
	private int musicResId;
	private MediaPlayer player;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * Only stores the resource; the player is made at the first playMusic.
	 */
	public void init(Context context, int musicResId) {
		this.context = context.getApplicationContext();
		this.musicResId = musicResId;
	}

	/** Starts the music, or resumes it where it was stopped, if the settings allow it. */
	public void playMusic() {
		GameSettings settings = ((ObbevelActivity) ActivityRegistry.getInstance().getHost()).settings;
		// With either setting off the music doesn't start, but music already playing isn't
		// stopped.
		if (!settings.isSoundEnabled() || !settings.isBackgroundSoundEnabled()) {
			return;
		}
		if (player == null) {
			// null where the resource can't be played; the game then stays silent.
			player = MediaPlayer.create(context, musicResId);
			if (player == null) {
				return;
			}
			// Set once, when the player is made; it holds across pause and resume.
			player.setLooping(true);
		}
		if (!player.isPlaying()) {
			player.start();
		}
	}

	public void stopMusic() {
		if (player != null && player.isPlaying()) {
			// pause() keeps the player and its position.
			player.pause();
		}
	}

	public void startSound() {
		playMusic();
	}

	public static void stopSound() {
		getInstance().stopMusic();
	}

	/** Stops the music and the effect playing. */
	public static void stopSounds() {
		stopSound();
		MusicManager.getInstance().stop();
	}

	/** Frees the music and effect players; playMusic makes a new one. */
	public static void release() {
		SoundManager manager = getInstance();
		// This also frees a player held while paused.
		if (manager.player != null) {
			manager.player.release();
			manager.player = null;
		}
		MusicManager.getInstance().stop();
	}
}
