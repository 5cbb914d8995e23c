/*
 * Builds and shows the game's modal dialogs: the end-of-game result, the game over screen and the
 * options screen, and starts score uploads. Each show method gets the current host from the
 * ActivityRegistry singleton, measures the screen into the shared displayMetrics field, and sizes
 * the window and its views as fractions of screen width. showScoreDialog updates totals, games
 * played and the high score in GameSettings before it decides which dialog to show. The listener
 * classes in this package read settings and displayMetrics back through their GameDialogs
 * reference. Upload state lives in GameSettings as ids where -1 marks a pending upload: the result
 * dialog's continue button sets it, and the game over dialog checks it to decide whether to offer
 * a retry.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.BoardController;
import com.obbevel.common.DrawableIds;
import com.obbevel.common.HelpStrings;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.LayoutIds;
import com.obbevel.common.ViewIds;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.layout.LayoutFactory;
import com.obbevel.common.scores.ScoreEntry;
import com.obbevel.common.scores.ScoreUploadThread;
import com.obbevel.common.scores.StarCalculator;
import com.obbevel.common.session.GameSession;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.sound.MusicManager;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.ui.AutoResizeTextViewNew;

public final class GameDialogs 
{
	
	/**
	 * Keeps the settings object that every dialog and listener here reads and writes.
	 */
	public GameDialogs (GameSettings settings)
	{
		this.settings = settings;
	}
	
	/**
	 * Package-visible so the listener classes can reach it through their GameDialogs reference.
	 */
	GameSettings settings = null;
	
    /**
     * Each dialog builder replaces this with fresh metrics before reading it, and
     * RetryClickListener does the same through its GameDialogs reference.
     */
    protected DisplayMetrics displayMetrics = null;
        
    /** 
     * Shows the dialog with the result of a finished game.
     * @param game the finished game
     * @param theme the theme stored with a new high score
     */
	public final void showScoreDialog(final BoardController game, String theme)	
	{
		// Game-end bookkeeping runs before any dialog is built, so the total, games played count
		// and high score are already updated when the message lines read them back.
		Tracker.trackGameEnd(this.settings);
		this.settings.onGameEnded();
		ActivityRegistry ar = ActivityRegistry.getInstance();
		boolean scored = false;
		boolean keepScore = true;

		// Read before the update below, so the message can still show the old best beside a lower
		// score.
		int previousHighScore = this.settings.getHighScore();
		this.settings.setTotalScore(this.settings.getTotalScore() + game.getScore());
		this.settings.incrementGamesPlayed();
		
		// a zero score counts as not scored
		if (game.getScore() != 0)
		{
            scored = true;
		}
		
		// Only a strictly higher score becomes the new best and records the theme, and from here
		// on keepScore false means a new high score. An equal score leaves the best unchanged.
		if (game.getScore() > previousHighScore)
		{
			this.settings.setHighScore(game.getScore());
			this.settings.setHighScoreTheme(theme);
			
			keepScore = false;
		}
		
		// A new best or a nonzero score shows the result dialog. Only a zero score that is not a
		// new best falls to the close-only dialog below. Example: with best 40 and score 25,
		// scored is true and keepScore is true, so the text is score_and_best with 25 and 40.
		if (!keepScore || scored)
		{
			// we have a result dialog!
			ActivityHost ah = ar.getHost();
			// Theme_Translucent gives a see-through window background around the sized content.
			Dialog scoreDialog = new Dialog(ah.getContext(), android.R.style.Theme_Translucent);
			String stringToShow;
			Resources res = ar.getHost().getContext().getResources();
			
			if (scored)
			{
				if (!keepScore)
				{
					// New best: the formatted score, then the total and games played lines.
					stringToShow = String.format(res.getString(HelpStrings.new_high_score), game.getScore()) + buildTotalScoreLine() + buildGamesPlayedLine();
				}
				else
				{
					// A lower or equal nonzero score: shows this score next to the old best, which
					// is still the best.
					stringToShow = String.format(res.getString(HelpStrings.score_and_best), game.getScore(),previousHighScore) + buildTotalScoreLine() + buildGamesPlayedLine();
				}
			}
			else
			{
				// Reached only for a new best of zero, which needs a stored best below zero; this
				// text has no total or games played lines.
				stringToShow = String.format(res.getString(HelpStrings.new_high_score), game.getScore());
			}
			
			// Stars come from the updated high score, not from this game's score.
			int starCount = StarCalculator.countStars(this.settings.getHighScore());
			boolean hasStar = false;
			if (starCount > 0)
			{
				hasStar = true;
			}
			
			String starLine = ar.getHost().getContext().getResources().getString(HelpStrings.stars_label);
			starLine += " ";
			// Counts above 100 use the stars_many format string, and smaller counts are appended
			// as a bare number; for example, a count of 7 gives the label, a space and 7.
			if (starCount > 0)
			{
				if( starCount > 100){
					starLine+= String.format(ar.getHost().getContext().getResources().getString(HelpStrings.stars_many), starCount);
				}else{
					starLine += starCount;
				}
			}
			else
			{
				starLine += ar.getHost().getContext().getResources().getString(HelpStrings.stars_none);
			}
			String message = stringToShow;
			// The star line is added after a blank line only when at least one star was earned.
			if (hasStar)
			{
				message += "\n\n" + starLine;
			}
			
			// show the special high score text. 
	        this.displayMetrics = new DisplayMetrics();
	        ((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
			int screenWidth = this.displayMetrics.widthPixels;

			Button[] buttons = new Button[2];

			// The window is sized from screen width alone. With 1080 pixels, h = 1080*10/12 = 900
			// and w = 11880/13 = 913 by integer division.
			int h = screenWidth * 10 / 12;
			int w = screenWidth * 11 / 13;
			
			scoreDialog.getWindow().setLayout(w, h);
			// requestWindowFeature must come before setContentView, or Android throws an
			// exception.
			scoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			scoreDialog.setContentView(LayoutIds.score_dialog);	 
			// Not cancelable, so Back does not close it and the continue or record button must be
			// used.
			scoreDialog.setCancelable(false);
	
			/**** load the title text ******/
			AutoResizeTextViewNew titleText = (AutoResizeTextViewNew) scoreDialog.findViewById(ViewIds.score_title);
			titleText.setText(HelpStrings.score_title);
			titleText.setTextSize(100.0f);
			titleText.setTypeface(ar.getHost().getTypeface());
			w = screenWidth * 11 / 13;
			h = screenWidth / 5;
			titleText.setLayoutParams(new LinearLayout.LayoutParams(w, h));
			titleText.setPadding(screenWidth / 20, 0, screenWidth / 20, screenWidth / 60);
			titleText.setGravity(Gravity.CENTER_HORIZONTAL);
			/**** load the explanation text ******/
			AutoResizeTextViewNew explanationText = (AutoResizeTextViewNew) scoreDialog.findViewById(ViewIds.score_text);
			explanationText.setTextSize(100.0f);
			explanationText.setTypeface(ar.getHost().getTypeface());	
			explanationText.setText(message);
			explanationText.setPadding(screenWidth/8, screenWidth/30, screenWidth/8, 0);
			w = screenWidth * 11 / 13;
			h = screenWidth * 5 / 11;
			explanationText.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
					
			Button saveButton = (Button) scoreDialog.findViewById(ViewIds.score_save_button);
			saveButton.setText(HelpStrings.continue_button);	
			saveButton.setBackgroundDrawable(ah.getContext().getResources().getDrawable(DrawableIds.button_background));
			saveButton.setTypeface(ar.getHost().getTypeface());
			saveButton.setGravity(Gravity.CENTER);
			buttons[0] = saveButton;
			// ResultClickListener gets keepScore so that after a new best it can also reset the
			// high score upload id.
			saveButton.setOnClickListener(new ResultClickListener(this, keepScore, scoreDialog, ar));
		
			Button recordBoardButton = (Button) scoreDialog.findViewById(ViewIds.score_record_button);
			recordBoardButton.setText(HelpStrings.record_board_button);	
			recordBoardButton.setGravity(Gravity.CENTER);
			recordBoardButton.setTypeface(ar.getHost().getTypeface());
			recordBoardButton.setBackgroundDrawable(ah.getContext().getResources().getDrawable(DrawableIds.button_background));
			buttons[1] = recordBoardButton;
			// The record button receives the game, the fixed category "classic", the theme and
			// both flags.
			recordBoardButton.setOnClickListener(new RecordBoardClickListener(this, scoreDialog, game, "classic", theme, scored, keepScore));
			
			// Both buttons share one params object from LayoutFactory, sized for a pair.
			LinearLayout.LayoutParams buttonParams = LayoutFactory.createDualButtonParams( this.displayMetrics );
			
	 		saveButton.setLayoutParams(buttonParams);
			recordBoardButton.setLayoutParams(buttonParams);

			int maxLength = 0;
			int maxLengthButton = 0;
			// Picks the button with the longest label, with the first winning ties because the
			// test is strict. Its computed size is then applied to both buttons, so the pair
			// shares one size taken from the longer label.
			for (int i = 0; i < 2; ++i)
			{
				if (buttons[i].getText().length() > maxLength)
				{
					maxLength = buttons[i].getText().length();
					maxLengthButton = i;
				}
			}
					
			float textSize;					
			textSize  = ObbevelActivity.getButtonTextSize(buttons[maxLengthButton]);
			
			saveButton.setTextSize(textSize);
			recordBoardButton.setTextSize(textSize);
			
			try
			{
				// A show failure is only printed; the game-end bookkeeping above has already been
				// applied.
				scoreDialog.show();
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{			
			// nothing scored this game
			
			try
			{
				ActivityHost ah = ar.getHost();
				Dialog noHighScoreDialog = new Dialog(ah.getContext(), android.R.style.Theme_Translucent);
		        
				this.displayMetrics = new DisplayMetrics();
		        ((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
				int screenWidth = this.displayMetrics.widthPixels;
				
				Button[] buttons = new Button[2];
				
				// A different size from the result dialog: with 1080 pixels, h = 9720/12 = 810 and
				// w = 12960/13 = 996.
				int h = screenWidth * 9 / 12;
				int w = screenWidth * 12 / 13;
				
				noHighScoreDialog.getWindow().setLayout(w, h);			
				noHighScoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				noHighScoreDialog.setContentView(LayoutIds.score_dialog);	
				
				// Only the score and the previous best are shown here, with no total, games played
				// or star lines.
				String noHighScoreString = String.format(ar.getHost().getContext().getResources().getString(HelpStrings.score_and_best), game.getScore(), previousHighScore);
				
				/**** load the title text ******/
				AutoResizeTextViewNew titleText = (AutoResizeTextViewNew) noHighScoreDialog.findViewById(ViewIds.score_title);
				titleText.setText(HelpStrings.score_title);
				titleText.setTextSize(100.0f);
				titleText.setTypeface(ar.getHost().getTypeface());
				w = screenWidth * 11 / 13;
				h = screenWidth / 6;
				titleText.setLayoutParams(new LinearLayout.LayoutParams(w, h));
				titleText.setPadding(0, 0, screenWidth / 20, 0);
				titleText.setGravity(Gravity.CENTER_HORIZONTAL);					
				
				/**** load the high score text ******/
				AutoResizeTextViewNew highScoreText = (AutoResizeTextViewNew) noHighScoreDialog.findViewById(ViewIds.score_text);
				highScoreText.setText(noHighScoreString);
				highScoreText.setTextColor(Color.parseColor("#ffffff"));
				highScoreText.setTextSize(100.0f);
				highScoreText.setTypeface(ar.getHost().getTypeface());	
				highScoreText.setPadding(screenWidth/10, screenWidth/30, screenWidth/10, 0);
				w = screenWidth * 11 / 13;
				h = screenWidth*1 / 3;
				highScoreText.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
					 								
				Button closeButton = (Button) noHighScoreDialog.findViewById(ViewIds.score_save_button);
				closeButton.setText(HelpStrings.close_button);
				closeButton.setBackgroundDrawable(ah.getContext().getResources().getDrawable(DrawableIds.button_background));
				closeButton.setTypeface(ar.getHost().getTypeface());
				
				// This fixed size is replaced by the computed size further down.
				closeButton.setTextSize(11);
				buttons[0] = closeButton;
				
				closeButton.setGravity(Gravity.CENTER);
				closeButton.setOnClickListener(new CloseScoreClickListener(this, noHighScoreDialog, ar));
		 		
				LinearLayout.LayoutParams buttonParams = LayoutFactory.createDualButtonParams( this.displayMetrics );

				closeButton.setLayoutParams(buttonParams);
				// The shared score_dialog layout's record button is hidden, leaving close as the
				// only visible button.
				noHighScoreDialog.findViewById(ViewIds.score_record_button).setVisibility(android.view.View.GONE);

				int maxLength = 0;
				int maxLengthButton = 0;
				// Only one button is filled here, so the loop covers index 0 alone; buttons[1]
				// stays null and must not be read.
				for (int i = 0; i <= 0; ++i)
				{
					if (buttons[i].getText().length() > maxLength)
					{
						maxLength = buttons[i].getText().length();
						maxLengthButton = i;
					}
				}
						
				float textSize = ObbevelActivity.getButtonTextSize(buttons[maxLengthButton]);				
				closeButton.setTextSize(textSize);					
				// Unlike in the result branch, show() sits in the same try as all the view setup,
				// so any lookup or cast failure is printed and no dialog appears.
				noHighScoreDialog.show();
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	// uploads the category score and, when asked, the running total
	static void submitScores(GameDialogs dialogs, String playerName, int score, String category, String details, boolean submitTotal, boolean skipCategoryScore)
	{
		// Both entries are built before either thread starts. The total entry carries the running
		// total, with the games played count as its details text.
		ActivityRegistry ar = ActivityRegistry.getInstance();
		ActivityHost ah = ar.getHost();
		// One indeterminate progress dialog is passed to both upload callbacks.
		ProgressDialog progressDialog = ProgressDialog.show(ah.getContext(), "", ah.getContext().getResources().getString(HelpStrings.submitting_message), true);
		ScoreEntry categoryEntry = new ScoreEntry(ar.getGameId(), category, dialogs.settings.getUserId(), playerName, score, details);
		ScoreEntry totalEntry = new ScoreEntry(ar.getGameId(), "total", dialogs.settings.getUserId(), playerName, dialogs.settings.getTotalScore(), "" + dialogs.settings.getGamesPlayed());
		if (submitTotal)
		{
			// The two uploads run on separate threads, so their callbacks can finish in either
			// order.
			new ScoreUploadThread(new TotalUploadCallback(dialogs, skipCategoryScore, progressDialog, ah, ar), totalEntry).start();
		}
		if (!skipCategoryScore)
		{
			new ScoreUploadThread(new ScoreUploadCallback(dialogs, progressDialog, score, ah, category, ar), categoryEntry).start();
		}
	}
	
	/**
	 * Shows the game over screen with the stored best, the total, games played and stars; theme is
	 * only forwarded to the retry listener.
	 */
	public final void showGameOverDialog(String theme)
	{
		ActivityRegistry ar = ActivityRegistry.getInstance();
		ActivityHost ah = ar.getHost();
        Dialog dialog = new Dialog(ah.getContext(), android.R.style.Theme_Translucent);      
        // The full-screen flag hides the status bar while this dialog is up.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                			WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		// just read the high score string
		
		Resources res = ar.getHost().getContext().getResources();
		// Unlike the score dialog, this uses the stored high score rather than a single game's
		// score.
		String stringToShow = String.format(res.getString(HelpStrings.game_over_score), this.settings.getHighScore()) + buildTotalScoreLine() + buildGamesPlayedLine();
		
		int starCount = StarCalculator.countStars(this.settings.getHighScore());
		boolean hasStar = false;
		if (starCount > 0)
		{
			hasStar = true;
		}
		
		String starLine = ah.getContext().getResources().getString(HelpStrings.stars_label);
		starLine += " ";
		if (starCount > 0)
		{
			if( starCount > 100){
				starLine+= String.format(ah.getContext().getResources().getString(HelpStrings.stars_many), starCount);
			}else{
				starLine += starCount;
			}
		}
		else
		{
			starLine += ah.getContext().getResources().getString(HelpStrings.stars_none);
		}
		
		String message = stringToShow;
		if (hasStar)
		{
			message += "\n\n" + starLine;
		}
			
        this.displayMetrics = new DisplayMetrics();
        ((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		
		Button[] buttons = new Button[2];
		
		int screenWidth = this.displayMetrics.widthPixels;
		// With 1080 pixels the window is 913 wide and 747 high (9720/13 by integer division).
		int w = screenWidth * 11 / 13;
		
		int h = screenWidth * 9/13;
		
		dialog.getWindow().setLayout(w, h);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(LayoutIds.game_over_dialog);	
		
		/**** play/replay text ****/
		AutoResizeTextViewNew playAgainText = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.game_over_title);
		playAgainText.setTextSize(100.0f);
		playAgainText.setTypeface(ar.getHost().getTypeface());
		w = screenWidth * 11 / 13;
		h = screenWidth/ 6;
		playAgainText.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		playAgainText.setPadding(screenWidth / 20, screenWidth/40, screenWidth / 20, screenWidth/40);
		playAgainText.setGravity(Gravity.CENTER_HORIZONTAL);					
		
		/**** high score text ****/
		AutoResizeTextViewNew congratsText = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.game_over_text);
		congratsText.setText(message); 
		congratsText.setTypeface(ar.getHost().getTypeface());
		congratsText.setTextColor(Color.parseColor("#ffffff"));
		congratsText.setTextSize(100.0f);
		congratsText.setPadding(screenWidth/10, 0, screenWidth/10, 0);
		w = screenWidth * 11 / 13;
		h = screenWidth*1/ 3;
		congratsText.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
			 								
		Button cancelButton = (Button) dialog.findViewById(ViewIds.game_over_cancel_button);
		
		cancelButton.setBackgroundDrawable(ah.getContext().getResources().getDrawable(DrawableIds.button_background));
		cancelButton.setTypeface(ar.getHost().getTypeface());
		cancelButton.setGravity(Gravity.CENTER);
		buttons[0] = cancelButton;
		cancelButton.setOnClickListener( new CancelClickListener(this, dialog) );

        // A retry button appears when either upload id is still -1. Otherwise only the cancel
        // button is shown, with single-button params.
        if( ( this.settings.getScoreUploadId() == -1 ) || ( this.settings.getTotalUploadId() == -1 ) )
        {
      		LinearLayout.LayoutParams buttonParams = LayoutFactory.createDualButtonParams( this.displayMetrics );

        	int maxLength;
            maxLength = 0;
            
            // VISIBLE is set explicitly here, while the other branch leaves the retry button as
            // the layout defines it.
            Button retryButton = (Button) dialog.findViewById(ViewIds.game_over_retry_button);
            
            retryButton.setBackgroundDrawable(ah.getContext().getResources().getDrawable(DrawableIds.button_background));
            retryButton.setTypeface(ar.getHost().getTypeface());
            
			buttons[1] = retryButton;
			
			retryButton.setGravity(Gravity.CENTER);
			retryButton.setVisibility(android.view.View.VISIBLE);
			retryButton.setOnClickListener(new RetryClickListener( this, dialog, theme ) );
			retryButton.setLayoutParams( buttonParams );
			cancelButton.setLayoutParams( buttonParams );
			
            float textSize;					
			int maxLengthButton = 0;
			
			for (int i = 0; i < 2; ++i)
			{
				if (buttons[i].getText().length() > maxLength)
				{
					maxLength = buttons[i].getText().length();
					maxLengthButton = i;
				}
			}
						
			textSize  = ObbevelActivity.getButtonTextSize(buttons[maxLengthButton]);
			
			cancelButton.setTextSize(textSize);
			retryButton.setTextSize(textSize);
        }
        else
        {
	 		// The bare displayMetrics is the same field that was just refilled above.
	 		cancelButton.setLayoutParams( LayoutFactory.createSingleButtonParams( displayMetrics ) );
			cancelButton.setTextSize( ObbevelActivity.getButtonTextSize( cancelButton ) );
        }		
		dialog.show();
	}
	
	/**
	 * Each line starts with a blank line so it can be appended directly after another part of the
	 * message.
	 */
	private String buildTotalScoreLine()
	{
		ActivityRegistry ar = ActivityRegistry.getInstance();
		return "\n\n" + String.format(ar.getHost().getContext().getResources().getString(HelpStrings.total_score), this.settings.getTotalScore());
	}
	
	private String buildGamesPlayedLine()
	{
		ActivityRegistry ar = ActivityRegistry.getInstance();
		return "\n\n" + String.format(ar.getHost().getContext().getResources().getString(HelpStrings.games_played), this.settings.getGamesPlayed());
	}
    
	/**
	 * Shows the options screen with four checkboxes bound to session, music and settings state,
	 * plus a close button.
	 */
	public final void showOptionsDialog()
	{
		ActivityRegistry ar = ActivityRegistry.getInstance();
		ActivityHost ah = ar.getHost();
        Dialog dialog = new Dialog(ah.getContext(), android.R.style.Theme_Translucent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                			WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
        this.displayMetrics = new DisplayMetrics();
        ((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		
		// With 1080 pixels the window is 830 wide (10800/13) and 540 high (7560/14).
		int screenWidth = this.displayMetrics.widthPixels,h = screenWidth * 7 / 14;
		int w = screenWidth * 10 / 13;

		int leftPadding = screenWidth/20;
		int textWidth = screenWidth * 8 / 13;
				
		// Sized for eight, but only the first four slots are filled and scanned.
		TextView[] labels = new TextView[8];
		
		int maxLength;
	          
		dialog.getWindow().setLayout(w, h);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(LayoutIds.options_dialog);	
		
		// let's get the title and set it up
		AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.options_title);
		title.setTextSize(100.0f);
		title.setTypeface(ar.getHost().getTypeface());
		title.setTextColor(Color.WHITE);
		w = screenWidth * 10 / 13;
		h = screenWidth/8;
		title.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		title.setPadding(screenWidth/20, 0, screenWidth/20, screenWidth/40);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
										
		/***********************************************************************************/	
		// first option label and its checkbox
		AutoResizeTextViewNew flagLabel = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.flag_label);
		labels[0] = flagLabel;
		
		flagLabel.setTypeface(ar.getHost().getTypeface());
		flagLabel.setTextColor(Color.parseColor("#ffffff"));
		flagLabel.setTextSize(100.0f);
		flagLabel.setPadding(screenWidth/20, 0, 0, 0);
		w = textWidth;
		h = screenWidth/10;
		flagLabel.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
		
		CheckBox flagToggle = (CheckBox) dialog.findViewById(ViewIds.flag_checkbox);
		// Each checkbox is set from current state before its listener is attached, so this initial
		// setChecked does not fire the listener and write the state back.
		if( GameSession.getInstance().isFlagSet() )
		{
			flagToggle.setChecked( true );
		}
		else
		{
			flagToggle.setChecked( false );
		}
		
		flagToggle.setOnCheckedChangeListener(new FlagToggleListener(this));
		
		/***********************************************************************************/	
		// music test
		AutoResizeTextViewNew soundLabel= (AutoResizeTextViewNew) dialog.findViewById(ViewIds.sound_label);
		labels[1] = soundLabel;

		soundLabel.setTypeface(ar.getHost().getTypeface());
		soundLabel.setTextColor(Color.parseColor("#ffffff"));
		soundLabel.setTextSize(100.0f);
		soundLabel.setPadding(screenWidth/20, 0,0,0);
		w = textWidth;
		h = screenWidth/10;
		soundLabel.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
		
		CheckBox soundToggle = (CheckBox) dialog.findViewById(ViewIds.sound_checkbox);
		
		// The sound box reflects MusicManager's enabled state; its listener updates GameSettings
		// and SoundManager.
		if( MusicManager.getInstance().isEnabled() == true )
			soundToggle.setChecked( true );
		else
			soundToggle.setChecked(false);
		
		soundToggle.setOnCheckedChangeListener(new SoundToggleListener(this));
		
		/***********************************************************************************/	
		// back sound test
		AutoResizeTextViewNew backgroundSoundLabel = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.background_sound_label);
		labels[2] = backgroundSoundLabel;

		backgroundSoundLabel.setTypeface(ar.getHost().getTypeface());
		backgroundSoundLabel.setTextColor(Color.parseColor("#ffffff"));
		backgroundSoundLabel.setTextSize(100.0f);
		backgroundSoundLabel.setPadding(leftPadding, 0,0,0);
		w = 0;
		h = 0;
		backgroundSoundLabel.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
		
		CheckBox backgroundSoundToggle = (CheckBox) dialog.findViewById(ViewIds.background_sound_checkbox );
		
		if( this.settings.isBackgroundSoundEnabled() == true )
			backgroundSoundToggle.setChecked( true );
		else
			backgroundSoundToggle.setChecked( false );
		
		backgroundSoundToggle.setOnCheckedChangeListener( new BackgroundSoundToggleListener(this) );
		
		/***********************************************************************************/	
		// show hint test
		AutoResizeTextViewNew hintLabel = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.hint_label);
		labels[3] = hintLabel;
		
		hintLabel.setTypeface(ar.getHost().getTypeface());
		hintLabel.setTextColor(Color.parseColor("#ffffff"));
		hintLabel.setTextSize(100.0f);
		hintLabel.setPadding(leftPadding, 0,0,0);
		w = 0;
		h = 0;
		hintLabel.setLayoutParams(new LinearLayout.LayoutParams(w, h));	
		
		CheckBox hintToggle = (CheckBox) dialog.findViewById(ViewIds.hint_checkbox );
		
		if( this.settings.isHintEnabled() == true )
			hintToggle.setChecked( true );
		else
			hintToggle.setChecked( false );
		
		hintToggle.setOnCheckedChangeListener( new HintToggleListener(this) );				
		
		/***********************************************************************************/	
        //close button
		Button closeButton = (Button) dialog.findViewById(ViewIds.options_close_button);
		closeButton .setBackgroundDrawable(ah.getContext().getResources().getDrawable(DrawableIds.button_background));
		closeButton.setTypeface(ar.getHost().getTypeface());
		closeButton.setPadding(screenWidth/30,0, screenWidth/30,0);
		closeButton.setGravity(Gravity.CENTER);
		// The close button sizes its own text, since it is the only button in this dialog.
		closeButton.setOnClickListener( new CloseOptionsClickListener(this,dialog) );
		closeButton.setLayoutParams( LayoutFactory.createSingleButtonParams( displayMetrics ) );
		closeButton.setTextSize( ObbevelActivity.getButtonTextSize( closeButton ) );
				
		maxLength = 0;
		int maxLengthTextView = 0;
		// Finds the longest of the four labels, with the first winning ties, and takes its current
		// pixel size scaled by 20 as the text size for all four labels.
		for (int i = 0; i < 4; ++i)
		{
			if (labels[i].getText().length() > maxLength)
			{
				maxLength = labels[i].getText().length();
				maxLengthTextView = i;
			}
		}
				
		float textSize = labels[maxLengthTextView].getTextSize();
		textSize *= 20.0f;
		
		flagLabel.setTextSize( textSize );
		soundLabel.setTextSize( textSize );
		backgroundSoundLabel.setTextSize( textSize );
		hintLabel.setTextSize( textSize );
		
		dialog.show();
	}
}
