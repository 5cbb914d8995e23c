package com.obbevel.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The game's stored settings and results, kept in the SharedPreferences named by the game id;
 * every instance made with the same name sees the same values.
 */
public class GameSettings {

	private final SharedPreferences prefs;

	/**
	 * Each construction counts one launch of the game.
	 */
	public GameSettings(Context context, String name) {
		// MODE_PRIVATE: only this app reads these values.
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// So every extra instance also adds a launch; make one per launch.
		setInt("launchcount", getLaunchCount() + 1);
	}

	public boolean isFlagSet(String key) {
		return prefs.getBoolean(key, false);
	}

	public void setFlag(String key, boolean value) {
		// commit() writes synchronously, so the value is stored when the call returns.
		prefs.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void setInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public String get(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void set(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public boolean isAdFree() {
		return isFlagSet("adfree");
	}

	public void setAdFree(boolean adFree) {
		setFlag("adfree", adFree);
	}

	public int getLaunchCount() {
		return getInt("launchcount", 0);
	}

	/** Times the player shared the game. */
	public int getReferCount() {
		return getInt("sharegamenum", 0);
	}

	/** Upload id of the total entry; -1 while it is pending, 0 when there is none. */
	public void setHighScoreUploadId(int id) {
		// getTotalUploadId reads this under the same key.
		setInt("totaluploadid", id);
	}

	public int getTotalUploadId() {
		return getInt("totaluploadid", 0);
	}

	/** Upload id of the category entry; -1 while it is pending. */
	public void setScoreUploadId(int id) {
		setInt("scoreuploadid", id);
	}

	/**
	 * 0 when nothing was ever stored.
	 */
	public int getScoreUploadId() {
		return getInt("scoreuploadid", 0);
	}

	public int getHighScore() {
		return getInt("highscore", 0);
	}

	public void setHighScore(int score) {
		setInt("highscore", score);
	}

	public void setHighScoreTheme(String theme) {
		set("highscoretheme", theme);
	}

	public String getCategory() {
		// Always "classic"; no stored value changes it.
		return "classic";
	}

	public String getPlayerName() {
		return get("playername", "");
	}

	public void setPlayerName(String name) {
		set("playername", name);
	}

	public boolean isSoundEnabled() {
		// Sound, background sound and hint default to on; the other flags default to off.
		return prefs.getBoolean("sound", true);
	}

	public void setSoundEnabled(boolean enabled) {
		setFlag("sound", enabled);
	}

	public boolean isBackgroundSoundEnabled() {
		return prefs.getBoolean("backgroundsound", true);
	}

	public void setBackgroundSoundEnabled(boolean enabled) {
		setFlag("backgroundsound", enabled);
	}

	public boolean isHintEnabled() {
		return prefs.getBoolean("hint", true);
	}

	public void setHintEnabled(boolean enabled) {
		setFlag("hint", enabled);
	}

	/** The options dialog's flag, which GameSession.isFlagSet() reads. */
	public void setFlag(boolean value) {
		setFlag("flag", value);
	}

	/** A new result replaces the last one, so its uploads are no longer pending. */
	public void onGameEnded() {
		// 0, not -1, so both entries count as cleared rather than pending.
		setScoreUploadId(0);
		setHighScoreUploadId(0);
	}

	public int getTotalScore() {
		return getInt("totalscore", 0);
	}

	public void setTotalScore(int score) {
		setInt("totalscore", score);
	}

	public void incrementGamesPlayed() {
		setInt("gamesplayed", getGamesPlayed() + 1);
	}

	public int getGamesPlayed() {
		return getInt("gamesplayed", 0);
	}

	/** A random id made on first use and kept. */
	public String getUserId() {
		// The id is stored, so it survives restarts; clearing the app's data makes a new one.
		if (get("userid", null) == null) {
			set("userid", UUID.randomUUID().toString());
		}
		return get("userid", null);
	}

	/** Whether the rock was already introduced. */
	public boolean isRockIntroduced() {
		return isFlagSet("rock");
	}

	public void useRock() {
		setFlag("rock", true);
	}

	/** Whether the bomb was already introduced. */
	public boolean isBombIntroduced() {
		return isFlagSet("bomb");
	}

	public void useBomb() {
		setFlag("bomb", true);
	}
}
