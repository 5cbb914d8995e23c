package com.obbevel.common.tracking;

/**
 * The player's answer to an offer.
 */
public enum EventLabel {
	/**
	 * name() goes into the logged text, so a rename changes the log.
	 */
	ACCEPT, REJECT
}
