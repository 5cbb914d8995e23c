package com.obbevel.common.dialog;

import android.widget.CompoundButton;

/**
 * Writes the options dialog's hint checkbox into the game settings.
 */
final class HintToggleListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	HintToggleListener(GameDialogs GameDialogs)
	{
		this.GameDialogs = GameDialogs;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		GameDialogs.gameState.setHintEnabled(flag);
	}

	final GameDialogs GameDialogs;
}
