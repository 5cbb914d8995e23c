package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.ActivityHost;

/**
 * Cancel button of the name dialog: closes it without submitting; the upload stays pending.
 */
final class NameCancelClickListener
	implements android.view.View.OnClickListener
{

	NameCancelClickListener(GameDialogs gameDialogs, Dialog dialog, ActivityHost host)
	{
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		// cancel() rather than dismiss(), so a cancel listener set on the dialog runs too; no
		// upload id changes.
		dialog.cancel();
	}

	private final Dialog dialog;
}
