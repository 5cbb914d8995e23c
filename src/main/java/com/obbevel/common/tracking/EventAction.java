package com.obbevel.common.tracking;

/**
 * What the player was offered: to rate the game or to refer it to others.
 */
public enum EventAction {
	/**
	 * name() goes into the logged text, so a rename changes the log.
	 */
	RATE, REFER
}
