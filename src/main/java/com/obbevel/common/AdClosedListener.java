/*
 * Lets the base AdListener handle the ad-closed callback first, then tells the activity through
 * onAdDismissed.
 */
package com.obbevel.common;

import com.google.android.gms.ads.AdListener;

final class AdClosedListener extends AdListener {
	
	final ObbevelActivity activity;
	
	AdClosedListener(ObbevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		activity.onAdDismissed();
	}
}
