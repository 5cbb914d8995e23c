package com.obbevel.common.dialog;

import android.widget.CompoundButton;

/**
 * Writes the options dialog's hint checkbox into the game settings.
 */
final class HintToggleListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	HintToggleListener(GameDialogs gameDialogs)
	{
		this.gameDialogs = gameDialogs;
	}

	/**
	 * Each change is committed at once; there is no separate save step.
	 */
	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		gameDialogs.settings.setHintEnabled(checked);
	}

	final GameDialogs gameDialogs;
}
