package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.activity.ActivityRegistry;

/**
 * Close button of the score dialog of a game that scored nothing: closes it and refreshes the
 * host; there is nothing to upload.
 */
final class CloseScoreClickListener
	implements android.view.View.OnClickListener
{

	CloseScoreClickListener(GameDialogs gameDialogs, Dialog dialog, ActivityRegistry ar)
	{
		this.dialog = dialog;
		activityHelper = ar;
	}

	/**
	 * Changes no upload id, so closing this dialog marks nothing pending.
	 */
	public final void onClick(View view)
	{
		dialog.dismiss();
		activityHelper.getHost().refresh();
	}

	private final Dialog dialog;
	private final ActivityRegistry activityHelper;
}
