/*
 * Closes a dialog on click by cancelling the dialog passed in at construction.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener
	implements android.view.View.OnClickListener
{

	CancelClickListener(GameDialogs gameDialogs, Dialog dialog)
	{
		this.gameDialogs = gameDialogs;
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		// cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
		dialog.cancel();
	}

	final GameDialogs gameDialogs;
	private final Dialog dialog;
}
