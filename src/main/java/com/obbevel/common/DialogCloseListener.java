/*
 * Closes a dialog on click. It first detaches the game menu's view from its parent, if there is
 * one, then ends the game session, and then dismisses the dialog.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.obbevel.common.session.GameSession;

final class DialogCloseListener implements View.OnClickListener {
	
	final ObbevelActivity activity;
	
	private final Dialog dialog;
	
	DialogCloseListener(ObbevelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		
		// Each link in the chain is checked, so a missing menu, view or parent skips the removal.
		// removeAllViews clears every child of that parent, not only the menu view.
		if ((activity.gameMenu != null) && 
			(activity.gameMenu.getView() != null) &&
			(activity.gameMenu.getView().getParent() != null)) {
			
			((ViewGroup) activity.gameMenu.getView().getParent()).removeAllViews();
		}
		
		GameSession.getInstance().endSession();
			
		dialog.dismiss();
	}
}
