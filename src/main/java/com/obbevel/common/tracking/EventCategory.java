package com.obbevel.common.tracking;

/**
 * Category of a tracked event.
 */
public enum EventCategory {
	/**
	 * name() goes into the logged text, so a rename changes the log.
	 */
	FEATURE
}
