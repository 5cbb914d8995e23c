package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.BoardController;

/**
 * Record board button of the score dialog: marks this result for upload, as Continue does, then
 * closes the dialog and asks for the name to send it under through RetryClickListener.
 */
final class RecordBoardClickListener
	implements android.view.View.OnClickListener
{

	RecordBoardClickListener(GameDialogs gameDialogs, Dialog dialog, BoardController game, String category, String theme, boolean scored, boolean keepScore)
	{
		this.gameDialogs = gameDialogs;
		this.keepScore = keepScore;
		nameDialog = new RetryClickListener(gameDialogs, dialog, theme);
	}

	public final void onClick(View view)
	{
		// With keepScore the total entry's upload id is left as it is; otherwise the total is
		// marked pending too.
		if( !keepScore )
		{
			gameDialogs.settings.setHighScoreUploadId(-1);
		}
		// A pending category upload makes the name dialog send the category entry too.
		gameDialogs.settings.setScoreUploadId(-1);
		// The ids are marked first, so the name dialog opened here already sees them pending.
		nameDialog.onClick(view);
	}

	final GameDialogs gameDialogs;
	private final boolean keepScore;
	private final RetryClickListener nameDialog;
}
