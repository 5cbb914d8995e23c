/*
 * Builds a NameSaveClickListener from the same arguments and sends the Enter key to it, so Enter
 * behaves exactly like the save button; any other key returns false and is left to the field's own
 * handling.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Enter in the name field of the name dialog saves, as the save button does.
 */
final class NameKeyListener
	implements android.view.View.OnKeyListener
{

	NameKeyListener(GameDialogs gameDialogs, Dialog dialog, EditText edit, int score, String theme, String category, boolean submitTotal, boolean skipCategoryScore)
	{
		save = new NameSaveClickListener(gameDialogs, dialog, edit, score, theme, category, submitTotal, skipCategoryScore);
	}

	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_ENTER)
		{
			return false;
		}
		// Both halves of an Enter press are consumed, but only the key-down saves, so one press
		// submits once.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			save.onClick(view);
		}
		return true;
	}

	private final NameSaveClickListener save;
}
