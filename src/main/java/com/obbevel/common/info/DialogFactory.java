/*
 * Each dialog is built from string resource ids on the context of the host held by
 * ActivityRegistry, so a host must be registered first. The button has no listener and only closes
 * the dialog.
 */
package com.obbevel.common.info;

import android.app.AlertDialog;

import com.obbevel.common.R;
import com.obbevel.common.activity.ActivityRegistry;

/**
 * Shows the help and about dialogs over the registered host.
 */
public final class DialogFactory {

	public static void showHelp(int title, int message, int closeLabel) {
		new AlertDialog.Builder(ActivityRegistry.getInstance().getHost().getContext())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(closeLabel, null)
				.show();
	}

	public static void showAbout() {
		showHelp(R.string.about_title, R.string.about_message, R.string.dialog_ok);
	}
}
