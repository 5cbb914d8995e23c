/*
 * Handles the continue button of the score dialog. It marks uploads as pending, closes the dialog,
 * refreshes the host screen and then opens the rate or share prompt.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.activity.ActivityRegistry;

final class ResultClickListener implements android.view.View.OnClickListener 
{
	ResultClickListener(GameDialogs gameDialogs, boolean keepScore, Dialog dialog, ActivityRegistry ar)
	{
		this.gameDialogs = gameDialogs;
		this.keepScore = keepScore;
		this.dialog = dialog;
		activityHelper = ar;
	}

	public final void onClick(View view)
	{
		// keepScore is false only after a new high score, so only then is the high score upload id
		// also reset to -1.
		if( !keepScore )
		{
			gameDialogs.settings.setHighScoreUploadId(-1);						
		}
		gameDialogs.settings.setScoreUploadId(-1);				
		dialog.dismiss();
							 
		activityHelper.getHost().refresh();    
		
		RateShareDialog.showRateOrShareDialog(gameDialogs.settings);
	}

	final GameDialogs gameDialogs;
	private final boolean keepScore;
	private final Dialog dialog;
	private final ActivityRegistry activityHelper;
}
