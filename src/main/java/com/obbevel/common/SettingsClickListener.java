/*
 * Records a "Settings" event and shows the activity's options dialog. It then cancels the dialog
 * this listener was created for.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class SettingsClickListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	private final Dialog dialog;
	
	SettingsClickListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		EventTracker.getInstance().trackEvent("Settings");
		activity.gameDialogs.showOptionsDialog();
		dialog.cancel();
	}
}
