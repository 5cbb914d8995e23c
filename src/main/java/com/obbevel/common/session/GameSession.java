package com.obbevel.common.session;

import android.content.Context;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.tracking.Tracker;

/**
 * The play session: counts the game's events (clears and game ends) until the session ends,
 * when the count is tracked.
 */
public class GameSession {

	private static GameSession instance;

	private int events;

	/**
	 * Made on the first call and shared by the whole process.
	 */
	public static GameSession getInstance() {
		if (instance == null) {
			instance = new GameSession();
		}
		return instance;
	}

	public void init(Context context) {
		events = 0;
	}

	public void trigger() {
		events++;
	}

	/**
	 * The count is reset, so the next session starts from zero.
	 */
	public void endSession() {
		Tracker.getInstance().trackEvent("Session", "End", events + " events");
		events = 0;
	}

	/** The stored options flag, as GameSettings.setFlag(boolean) writes it. */
	public boolean isFlagSet() {
		// The host must be an ObbevelActivity.
		return ((ObbevelActivity) ActivityRegistry.getInstance().getHost()).settings.isFlagSet("flag");
	}
}
