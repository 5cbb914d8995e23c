/*
 * Records a "NewGame" event and starts a new game through the activity. It then cancels the dialog
 * passed in at construction.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class NewGameClickListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	private final Dialog dialog;
	
	NewGameClickListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		EventTracker.getInstance().trackEvent("NewGame");
		activity.startNewGame();
		dialog.cancel();
	}
}
