/*
 * Records a "Highscores" event and shows the activity's game-over dialog with the "classic"
 * argument. It then cancels the dialog it was created for.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class HighscoresClickListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	private final Dialog dialog;
	
	HighscoresClickListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		EventTracker.getInstance().trackEvent("Highscores");
		activity.gameDialogs.showGameOverDialog("classic");
		dialog.cancel();
	}
}
