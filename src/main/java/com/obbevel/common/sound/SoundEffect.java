package com.obbevel.common.sound;

/**
 * The game's sound effects; the host maps each to its sound resource through getSoundId.
 */
public enum SoundEffect {
	/**
	 * MusicManager.play takes the ordinal, so reordering changes which effect each number plays.
	 */
	SWAP, MATCH, FALL, LOSE, GAME_OVER
}
