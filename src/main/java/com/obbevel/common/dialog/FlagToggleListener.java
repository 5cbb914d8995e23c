/*
 * Writes the options dialog's flag checkbox state into the shared GameSettings each time the box
 * is checked or cleared.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

final class FlagToggleListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	FlagToggleListener(GameDialogs gameDialogs)
	{
		this.gameDialogs = gameDialogs;
	}

	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		if(checked)
			gameDialogs.settings.setFlag(true);
		else
			gameDialogs.settings.setFlag(false);
	}

	final GameDialogs gameDialogs;
}
