package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save button of the name dialog: keeps the typed name as the player's name, closes the dialog
 * and submits the score under that name. An empty name sends nothing and leaves the dialog open.
 */
final class NameSaveClickListener
	implements android.view.View.OnClickListener
{

	NameSaveClickListener(GameDialogs gameDialogs, Dialog dialog, EditText edit, int score, String theme, String category, boolean submitTotal, boolean skipCategoryScore)
	{
		this.gameDialogs = gameDialogs;
		this.dialog = dialog;
		this.edit = edit;
		this.score = score;
		this.theme = theme;
		this.category = category;
		this.submitTotal = submitTotal;
		this.skipCategoryScore = skipCategoryScore;
	}

	public final void onClick(View view)
	{
		// Trimmed, so a name of only spaces counts as empty and the stored name has no outer
		// blanks.
		String name = edit.getText().toString().trim();
		if (name.length() == 0)
		{
			return;
		}
		// Stored even if the upload later fails; submitScores gets the same trimmed name.
		gameDialogs.settings.setPlayerName(name);
		dialog.dismiss();
		// The theme goes to the record board as the entry's details.
		GameDialogs.submitScores(gameDialogs, name, score, category, theme, submitTotal, skipCategoryScore);
	}

	final GameDialogs gameDialogs;
	private final Dialog dialog;
	private final EditText edit;
	private final int score;
	private final String theme;
	private final String category;
	private final boolean submitTotal;
	private final boolean skipCategoryScore;
}
