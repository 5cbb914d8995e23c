/*
 * Records a "Quit" event on click. If the game menu exists and is visible, the click only hides
 * it. Otherwise it ends the session, stops and releases sounds, and finishes the activity.
 */
package com.obbevel.common;

import android.view.View;

import com.obbevel.common.session.GameSession;
import com.obbevel.common.sound.SoundManager;
import com.obbevel.common.tracking.EventTracker;

final class QuitClickListener implements View.OnClickListener {

	final ObbevelActivity activity;

	QuitClickListener(ObbevelActivity activity) {
		this.activity = activity;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) { 
		EventTracker.getInstance().trackEvent("Quit");
		if ((activity.gameMenu != null) && activity.gameMenu.isVisible()) {
			activity.hideMenu();
		} else {
			GameSession.getInstance().endSession();
			SoundManager.stopSounds();
			SoundManager.release();
			activity.finish();
		}			
	}
}
