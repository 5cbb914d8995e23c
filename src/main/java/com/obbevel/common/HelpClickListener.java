/*
 * Records a "Help" event and shows a help dialog built from the title, message and close label in
 * HelpStrings. It then cancels the dialog it was given.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.info.DialogFactory;
import com.obbevel.common.tracking.EventTracker;

final class HelpClickListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	private final Dialog dialog;
	
	HelpClickListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		EventTracker.getInstance().trackEvent("Help");
		DialogFactory.showHelp(HelpStrings.title, HelpStrings.message, HelpStrings.closeLabel);
		dialog.cancel();
	}
}
