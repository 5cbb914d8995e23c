package com.obbevel.common.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.obbevel.common.GameActivityHost;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.activity.ActivityRegistry;

/**
 * Plays the sound effects, while the sound setting is on; the host gives each effect's sound.
 */
public class MusicManager {

	private static MusicManager instance;

	private Context context;
	private MediaPlayer player;

	public static MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		return instance;
	}

	public void init(Context context) {
		// The application context, so no activity is held after it closes.
		this.context = context.getApplicationContext();
	}

	/** The stored sound setting. */
	public boolean isEnabled() {
		return ((ObbevelActivity) ActivityRegistry.getInstance().getHost()).settings.isSoundEnabled();
	}

	/** Plays the effect SoundEffect.values()[n], cutting off the one before. */
	public void play(int n) {
		// Read on every call, so a settings change applies from the next effect on.
		if (!isEnabled()) {
			return;
		}
		// n must be a SoundEffect ordinal, 0 to 4; any other value throws.
		int soundId = ((GameActivityHost) ActivityRegistry.getInstance().getHost()).getSoundId(SoundEffect.values()[n]);
		// 0 means the host has no sound for this effect; the effect already playing goes on.
		if (soundId == 0) {
			return;
		}
		stop();
		// null where the resource can't be played; the effect is then skipped.
		player = MediaPlayer.create(context, soundId);
		if (player != null) {
			player.start();
		}
	}

	/** Stops and frees the effect playing. */
	void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
