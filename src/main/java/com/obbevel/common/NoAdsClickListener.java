/*
 * Asks the activity to remove ads first, then records a "NoAds" event and cancels the dialog it
 * was built with.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class NoAdsClickListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	
	private final Dialog dialog;
	
	NoAdsClickListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		activity.removeAds();
		EventTracker.getInstance().trackEvent("NoAds");
		dialog.cancel();
	}
}
