package com.obbevel.common.tracking;

/**
 * Records menu clicks and the answers to the rate and share offers through the Tracker's log.
 */
public class EventTracker {

	private static EventTracker instance;

	public static EventTracker getInstance() {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	public void trackEvent(String name) {
		// Logged as Menu/Click/ followed by the name.
		Tracker.getInstance().trackEvent("Menu", "Click", name);
	}

	public void track(EventCategory category, EventAction action, EventLabel label, long value) {
		// Example: track(FEATURE, RATE, ACCEPT, 1) logs FEATURE/RATE/ACCEPT=1.
		Tracker.getInstance().trackEvent(category.name(), action.name(), label.name() + "=" + value);
	}
}
