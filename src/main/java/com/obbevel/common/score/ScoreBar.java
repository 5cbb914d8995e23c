/*
 * attach must come before update: it creates the white, centred text view, adds it to the row and
 * shows the starting score.
 */
package com.obbevel.common.score;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.obbevel.common.activity.ActivityRegistry;

/**
 * Shows the current score in the game's header row.
 */
public class ScoreBar {

	private TextView scoreText;

	public void attach(TableRow row, int score) {
		scoreText = new TextView(row.getContext());
		scoreText.setGravity(Gravity.CENTER);
		scoreText.setTextSize(18);
		scoreText.setTextColor(Color.WHITE);
		// The font comes from the registered host, so a host must be registered when attach runs.
		scoreText.setTypeface(ActivityRegistry.getInstance().getHost().getTypeface());
		row.addView(scoreText);
		update(score);
	}

	/**
	 * Only rewrites the text of the view made by attach.
	 */
	public void update(int score) {
		scoreText.setText(String.valueOf(score));
	}
}
