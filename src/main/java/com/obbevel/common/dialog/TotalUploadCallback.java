package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.R;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.scores.ScoreUploadThread;

/**
 * Keeps the id the record board gave the total entry (-1 leaves it pending); when no category
 * entry is sent with it, it also closes the progress dialog and tells the player.
 */
final class TotalUploadCallback
	implements ScoreUploadThread.Callback, Runnable
{

	TotalUploadCallback(GameDialogs gameDialogs, boolean skipCategoryScore, ProgressDialog progressDialog, ActivityHost host, ActivityRegistry ar)
	{
		this.gameDialogs = gameDialogs;
		this.skipCategoryScore = skipCategoryScore;
		this.progressDialog = progressDialog;
		this.host = host;
	}

	/**
	 * Runs on the upload thread; the host's context must be an Activity for the post to the UI
	 * thread.
	 */
	public final void onUploaded(int id)
	{
		uploadId = id;
		// Stored even when it is -1, which marks the total entry pending again.
		gameDialogs.settings.setHighScoreUploadId(id);
		// Otherwise the category upload, started beside this one, closes the dialog and reports.
		if (skipCategoryScore)
		{
			((Activity) host.getContext()).runOnUiThread(this);
		}
	}

	public final void run()
	{
		progressDialog.dismiss();
		// The message shows the stored total as it reads when this runs on the UI thread.
		if (uploadId == -1)
			host.showMessage(host.getContext().getString(R.string.upload_failed), true);
		else
			host.showMessage(host.getContext().getString(R.string.total_uploaded, gameDialogs.settings.getTotalScore()), false);
	}

	final GameDialogs gameDialogs;
	private final boolean skipCategoryScore;
	private final ProgressDialog progressDialog;
	private final ActivityHost host;
	private int uploadId;
}
