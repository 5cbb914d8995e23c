/*
 * Handles the retry button on the game over dialog by replacing that dialog with a name entry
 * dialog through which the high score is uploaded again. The save button and the key listener on
 * the name field get identical arguments, so either path submits the same score, category and
 * flags. The cancel button has its own listener, which gets only the host. The name dialog reuses
 * and overwrites the displayMetrics held by GameDialogs, so a GameDialogs instance must be passed
 * in.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.DrawableIds;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.LayoutIds;
import com.obbevel.common.ViewIds;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.layout.LayoutFactory;
import com.obbevel.common.ui.AutoResizeTextViewNew;

final class RetryClickListener
	implements android.view.View.OnClickListener
{

	RetryClickListener(GameDialogs gameDialogs, Dialog dialog, String theme)
	{
		this.gameDialogs = gameDialogs;
		this.dialog = dialog;
		this.theme = theme;
		// Always true, so the save path is always given submitTotal true.
		highScoreValid = true;
	}

	public final void onClick(View view)
	{
		dialog.cancel();
		
		// The uploaded value is the stored best score, not the score of the last game.
		int highScore = this.gameDialogs.settings.getHighScore();
		String category = this.gameDialogs.settings.getCategory();				
		// skipCategoryScore is true only when the score upload id is not -1, i.e. when no score
		// upload is pending.
		boolean skipCategoryScore = this.gameDialogs.settings.getScoreUploadId() != -1;  
	
		ActivityRegistry ar = ActivityRegistry.getInstance();
		ActivityHost ah = ar.getHost();
		    
        // Theme_Translucent gives a see-through window background around the sized content.
        Dialog editNameDialog = new Dialog(ah.getContext(), android.R.style.Theme_Translucent);
        
		this.gameDialogs.displayMetrics = new DisplayMetrics();
        ((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(this.gameDialogs.displayMetrics);
		// Overwrites the shared displayMetrics on gameDialogs, which later dialogs then refill for
		// themselves.
		int screenWidth = this.gameDialogs.displayMetrics.widthPixels,h;
		
		Button[] buttons = new Button[2];
						
		// The height is 7/11 and the width 11/13 of screen width; with 1080 pixels that gives 687
		// high by 913 wide.
		h = (screenWidth * 7/11);
		editNameDialog.getWindow().setLayout(screenWidth*11/13, h);	
		editNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		editNameDialog.setContentView(LayoutIds.name_dialog);	
					
		/**** play/replay text ****/
		AutoResizeTextViewNew titleText = (AutoResizeTextViewNew) editNameDialog.findViewById(ViewIds.name_title);
		titleText.setTextSize(100.0f);
		titleText.setTypeface(ar.getHost().getTypeface());
		int w = screenWidth * 11 / 13;
		h = screenWidth*2/15;
		titleText.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		titleText.setPadding(screenWidth / 20, screenWidth/40, screenWidth / 20, 0);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		
		/**** high score text ****/
		AutoResizeTextViewNew congratsText = (AutoResizeTextViewNew) editNameDialog.findViewById(ViewIds.name_text);
		congratsText.setTextColor(Color.parseColor("#ffffff"));
		congratsText.setTextSize(100.0f);
		congratsText.setTypeface(ar.getHost().getTypeface());
		congratsText.setPadding(screenWidth/8, 0, screenWidth/8, 0);
		w = screenWidth*12/13;
		h = screenWidth / 6;
		congratsText.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
		
		EditText edit = (EditText) editNameDialog.findViewById(ViewIds.name_edit);
		
		edit.setText(this.gameDialogs.settings.getPlayerName());	
		edit.setBackgroundResource(DrawableIds.edit_background);
		edit.setSingleLine(true);
		
		boolean submitTotal = this.highScoreValid;
		// The same eight arguments go to NameSaveClickListener below, so submitting through the
		// key listener or the save button passes identical data.
		edit.setOnKeyListener(new NameKeyListener(this.gameDialogs, editNameDialog, edit,  highScore, theme, category, submitTotal, skipCategoryScore) );
		
		Button saveButton = (Button) editNameDialog.findViewById(ViewIds.name_save_button);
		saveButton.setTypeface(ar.getHost().getTypeface());
	 	saveButton.setGravity(Gravity.CENTER);
		buttons[0] = saveButton;

		saveButton.setOnClickListener( new NameSaveClickListener( this.gameDialogs, editNameDialog, edit,  highScore, theme, category, submitTotal, skipCategoryScore) );
									
		Button cancelButton = (Button) editNameDialog.findViewById(ViewIds.name_cancel_button);
		cancelButton.setTypeface( ar.getHost().getTypeface());
		cancelButton.setGravity(Gravity.CENTER);
		buttons[1] = cancelButton;

		cancelButton.setOnClickListener( new NameCancelClickListener( this.gameDialogs, editNameDialog, ah ) );
		
		LinearLayout.LayoutParams buttonParams = LayoutFactory.createDualButtonParams( this.gameDialogs.displayMetrics );
		
		saveButton.setLayoutParams(buttonParams);
 		cancelButton.setLayoutParams(buttonParams);
 		
		float textSize;
		int maxLength = 0;
		int maxLengthButton = 0;
		// Finds the button with the longest label, with the first winning ties because the test is
		// strict. Its computed size is then applied to both, so the pair matches.
		for (int i = 0; i < 2; ++i)
		{
			if (buttons[i].getText().length() > maxLength)
			{
				maxLength = buttons[i].getText().length();
				maxLengthButton = i;
			}
		}
				
		textSize  = ObbevelActivity.getButtonTextSize(buttons[maxLengthButton]);
		
		saveButton.setTextSize(textSize);
		cancelButton.setTextSize(textSize);

		// Not cancelable, so the Back key does not close it and the dialog's own controls must be
		// used.
		editNameDialog.setCancelable(false);
		editNameDialog.show();
	}

	final GameDialogs gameDialogs;
	private final Dialog dialog;
	private final String theme;
	private final boolean highScoreValid;
}
