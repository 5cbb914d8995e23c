package com.obbevel.common.dialog;

import android.widget.CompoundButton;

import com.obbevel.common.sound.SoundManager;

/**
 * Keeps the background sound setting and the music in step with the checkbox.
 */
final class BackgroundSoundToggleListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	BackgroundSoundToggleListener(GameDialogs gameDialogs)
	{
		this.gameDialogs = gameDialogs;
	}

	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		// The setting is stored before the music changes. A setChecked call from code also lands
		// here.
		gameDialogs.settings.setBackgroundSoundEnabled(checked);
		if(checked)
			SoundManager.getInstance().playMusic();
		else
			SoundManager.getInstance().stopMusic();
	}

	final GameDialogs gameDialogs;
}
