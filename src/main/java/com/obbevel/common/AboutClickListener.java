/*
 * Handles a click in a menu dialog. It records an "About" event, opens the about dialog through
 * DialogFactory, and then cancels the dialog passed in at construction.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.info.DialogFactory;
import com.obbevel.common.tracking.EventTracker;

final class AboutClickListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	private final Dialog dialog;
	
	AboutClickListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		EventTracker.getInstance().trackEvent("About");
		DialogFactory.showAbout();
		dialog.cancel();
	}
}
