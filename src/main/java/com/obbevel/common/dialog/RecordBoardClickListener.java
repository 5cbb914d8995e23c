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

	RecordBoardClickListener(GameDialogs GameDialogs, Dialog dialog, BoardController game, String category, String theme, boolean scored, boolean keepScore)
	{
		this.GameDialogs = GameDialogs;
		this.keepScore = keepScore;
		nameDialog = new RetryClickListener(GameDialogs, dialog, theme);
	}

	public final void onClick(View view)
	{
		if( !keepScore )
		{
			GameDialogs.gameState.setHighScoreUploadId(-1);
		}
		// A pending category upload makes the name dialog send the category entry too.
		GameDialogs.gameState.setScoreUploadId(-1);
		nameDialog.onClick(view);
	}

	final GameDialogs GameDialogs;
	private final boolean keepScore;
	private final RetryClickListener nameDialog;
}
