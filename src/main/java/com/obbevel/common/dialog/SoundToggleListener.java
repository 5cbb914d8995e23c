/*
 * Applies the options dialog's sound checkbox: it stores the new choice in GameSettings, then
 * starts or stops playback through SoundManager to match.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

import com.obbevel.common.sound.SoundManager;

final class SoundToggleListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	SoundToggleListener(GameDialogs gameDialogs)
	{
		this.gameDialogs = gameDialogs;
	}

	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		if(checked){
			gameDialogs.settings.setSoundEnabled(true);
			SoundManager.getInstance().startSound();
		}else{
			gameDialogs.settings.setSoundEnabled(false);
			SoundManager.stopSound();
		}
	}

	final GameDialogs gameDialogs;
}
