/*
 * A Runnable that, when run, asks the activity's ad loader to load ads, so the loading can be
 * posted for later.
 */
package com.obbevel.common;

final class DeferredInitTask implements Runnable {
	
	final ObbevelActivity activity;
	
	DeferredInitTask(ObbevelActivity activity) {
		this.activity = activity;
	}
	
	/** {@inheritDoc} */
	@Override
	public void run() {
		activity.adLoader.loadAds();
	}
}
