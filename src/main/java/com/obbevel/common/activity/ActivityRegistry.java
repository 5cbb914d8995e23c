package com.obbevel.common.activity;

import com.obbevel.common.ActivityHost;

/**
 * Holds the running game activity and its game id for the framework's dialogs and services.
 */
public final class ActivityRegistry {

	private static final ActivityRegistry instance = new ActivityRegistry();

	private ActivityHost host;
	private String gameId;

	public static ActivityRegistry getInstance() {
		return instance;
	}

	/**
	 * Each call replaces the previous host and id. Before the first call, both getters return
	 * null.
	 */
	public static void register(ActivityHost host, String gameId) {
		instance.host = host;
		instance.gameId = gameId;
	}

	public ActivityHost getHost() {
		return host;
	}

	public String getGameId() {
		return gameId;
	}
}
