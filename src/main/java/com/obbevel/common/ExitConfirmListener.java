/*
 * Confirms an exit on click. It dismisses its dialog, ends the game session, stops and then
 * releases the sounds, and finishes the activity.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.session.GameSession;
import com.obbevel.common.sound.SoundManager;

final class ExitConfirmListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	private final Dialog	dialog;
	
	ExitConfirmListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		GameSession.getInstance().endSession();
		SoundManager.stopSounds();
		SoundManager.release();
		
		activity.finish();
	}
}
