/*
 * An instance is handed to a ScoreUploadThread, so onUploaded runs on that upload thread. It
 * stores the id in the settings and in the field, then posts itself to the UI thread. There, run
 * closes the progress dialog and shows a message, since both touch views. run reads the id that
 * onUploaded stored before posting itself.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.R;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.scores.ScoreUploadThread;

/**
 * Keeps the id the record board gave the category entry (-1 leaves it pending), then closes the
 * progress dialog and tells the player.
 */
final class ScoreUploadCallback
	implements ScoreUploadThread.Callback, Runnable
{

	ScoreUploadCallback(GameDialogs gameDialogs, ProgressDialog progressDialog, int score, ActivityHost host, String category, ActivityRegistry ar)
	{
		this.gameDialogs = gameDialogs;
		this.progressDialog = progressDialog;
		this.score = score;
		this.host = host;
		this.category = category;
	}

	public final void onUploaded(int id)
	{
		uploadId = id;
		// Stored whether or not the upload worked, so a -1 here keeps the category entry pending.
		gameDialogs.settings.setScoreUploadId(id);
		((Activity) host.getContext()).runOnUiThread(this);
	}

	public final void run()
	{
		progressDialog.dismiss();
		// -1 is what ScoreUploadThread passes on any failure, and it shows the failure text with
		// true. Any other id reports the score and category, passing false.
		if (uploadId == -1)
			host.showMessage(host.getContext().getString(R.string.upload_failed), true);
		else
			host.showMessage(host.getContext().getString(R.string.score_uploaded, score, category), false);
	}

	final GameDialogs gameDialogs;
	private final ProgressDialog progressDialog;
	private final int score;
	private final ActivityHost host;
	private final String category;
	/**
	 * Set on the upload thread before the post and only read afterwards in run.
	 */
	private int uploadId;
}
