package com.obbevel.common.tracking;

import android.util.Log;

import com.obbevel.common.settings.GameSettings;

/**
 * Records game starts, game ends and ad clicks. No analytics service is reachable, so each
 * event is written to the Android log under one tag.
 */
public class Tracker {

	static final String TAG = "ObbevelTracker";

	private static Tracker instance;

	public static Tracker getInstance() {
		if (instance == null) {
			instance = new Tracker();
		}
		return instance;
	}

	public static void trackStart(GameSettings settings) {
		// The launch count has already been raised by each GameSettings construction.
		getInstance().trackEvent("Game", "Start", "launch " + settings.getLaunchCount());
	}

	public static void trackGameEnd(GameSettings settings) {
		// Logged as, for example, Game/End/played 12, best 340.
		getInstance().trackEvent("Game", "End", "played " + settings.getGamesPlayed() + ", best " + settings.getHighScore());
	}

	public void trackEvent(String category, String action, String label) {
		// Logged at info level under TAG; nothing is sent anywhere.
		Log.i(TAG, category + "/" + action + "/" + label);
	}
}
