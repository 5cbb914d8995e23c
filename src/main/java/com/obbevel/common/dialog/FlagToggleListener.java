package com.obbevel.common.dialog;

import android.widget.CompoundButton;

/**
 * Writes the options dialog's flag checkbox into the game settings.
 */
final class FlagToggleListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	FlagToggleListener(GameDialogs GameDialogs)
	{
		this.GameDialogs = GameDialogs;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		// Stores the checkbox state as it is; the dialog reads its starting state from
		// GameSession, not from these settings.
		if(flag)
			GameDialogs.gameState.setFlag(true);
		else
			GameDialogs.gameState.setFlag(false);
	}

	final GameDialogs GameDialogs;
}
