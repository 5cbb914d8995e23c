/*
 * A Runnable that reports a loaded ad to the activity. It always passes the fixed delay of 3 set
 * in the constructor.
 */
package com.obbevel.common;

final class DelayedTask implements Runnable {
	
	final ObbevelActivity activity;
	private final int delay;
	
	DelayedTask(ObbevelActivity activity) {
		this.activity = activity;
		delay = 3;
	}
	
	/** {@inheritDoc} */
	@Override
	public void run() {
		activity.adLoaded(delay);
	}
}
