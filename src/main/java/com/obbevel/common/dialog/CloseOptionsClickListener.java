package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the options dialog; each checkbox has already stored its setting.
 */
final class CloseOptionsClickListener
	implements android.view.View.OnClickListener
{

	CloseOptionsClickListener(GameDialogs gameDialogs, Dialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		// dismiss, not cancel, so any cancel listener on the dialog does not run.
		dialog.dismiss();
	}

	private final Dialog dialog;
}
