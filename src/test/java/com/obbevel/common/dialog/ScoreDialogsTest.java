/*
 * Robolectric tests with native graphics that open the score, highscores, name and options dialogs
 * through the activity's gameDialogs and check texts, label fit and saved settings. start builds a
 * fresh Upcoming for each test and keeps its GameSettings. endGame records a score on a new
 * BoardController and shows the score dialog; saveName fills in and submits the name dialog and
 * waits for upload threads; highscores opens the game-over dialog. Each helper reads the latest
 * dialog, so calls must come in the order a player would make them.
 */
package com.obbevel.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevel.common.BoardController;
import com.obbevel.common.R;
import com.obbevel.common.ViewIds;
import com.obbevel.common.scores.ScoreUploadThread;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.scoreserver.ScoreServer;
import com.obbevel.upcoming.Upcoming;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The end-of-game, highscores, name and options dialogs as Upcoming opens them, with real text
 * measures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreDialogsTest
{
	private Upcoming game;
	private GameSettings settings;

	@Before
	public void start()
	{
		game = Robolectric.buildActivity(Upcoming.class).setup().get();
		settings = game.gameDialogs.settings;
	}

	/** Ends a game with this score as Upcoming.checkBoard does; answers the dialog shown. */
	private Dialog endGame(int score)
	{
		BoardController board = new BoardController(game);
		board.addScore(score);
		// Idling the main looper lets work posted while showing the dialog run before the latest
		// dialog is read.
		game.gameDialogs.showScoreDialog(board, "1");
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** The label keeps to one line inside the button's padding, which clears its 2dp border. */
	private static void assertLabelInside(Dialog dialog, int id)
	{
		Button button = (Button) dialog.findViewById(id);
		// One line means the label did not wrap, and a layout height within the padded inner
		// height means it is not clipped.
		assertEquals(1, button.getLineCount());
		assertTrue(button.getLayout().getHeight() <= button.getHeight() - button.getPaddingTop() - button.getPaddingBottom());
		// Left padding is compared in pixels: at density 3 it must exceed 6 px to clear the 2dp
		// border.
		assertTrue(button.getPaddingLeft() > 2 * button.getResources().getDisplayMetrics().density);
	}

	/** Types the name into the name dialog that the click opened and saves it; waits for the uploads. */
	private Dialog saveName(Dialog from, int button, String name, boolean enter) throws InterruptedException
	{
		from.findViewById(button).performClick();
		Dialog names = ShadowDialog.getLatestDialog();
		EditText edit = (EditText) names.findViewById(ViewIds.name_edit);
		edit.setText(name);
		// enter chooses between the Enter key and the save button, so tests can cover both ways of
		// submitting.
		if (enter)
			edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		else
			names.findViewById(ViewIds.name_save_button).performClick();
		// Uploads run on their own threads; each is joined for up to 20 seconds before idling, so
		// their results can be posted back and handled on the main looper.
		for (Thread upload : Thread.getAllStackTraces().keySet())
			if (upload instanceof ScoreUploadThread)
				upload.join(20000);
		shadowOf(Looper.getMainLooper()).idle();
		return names;
	}

	private Dialog highscores()
	{
		game.gameDialogs.showGameOverDialog("classic");
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void recordBoardUploadsToServer() throws Exception
	{
		// A local score server listens on the port taken from the configured server URL; it is
		// stopped in finally so the port is released even when an assertion fails.
		HttpServer server = ScoreServer.start(new URL(game.getString(R.string.score_server_url)).getPort());
		try
		{
			// 250 is the first game's score, so the dialog reports it as a new high score, with a
			// total of 250 and one game played.
			Dialog score = endGame(250);
			assertEquals("New high score: 250!\n\nTotal score: 250\n\nGames played: 1\n\nStars: 2",
				((TextView) score.findViewById(ViewIds.score_text)).getText().toString());
			assertLabelInside(score, ViewIds.score_record_button);
			saveName(score, ViewIds.score_record_button, "Ann", false);
			assertEquals("Ann", settings.getPlayerName());
			// Both upload ids are positive after the server accepted the uploads, while
			// serverDownLeavesRetry expects -1 with no server.
			assertTrue(settings.getScoreUploadId() > 0 && settings.getTotalUploadId() > 0);
			// With both uploads recorded, the retry button has no click listener.
			assertFalse(highscores().findViewById(ViewIds.game_over_retry_button).hasOnClickListeners());
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void serverDownLeavesRetry() throws Exception
	{
		// No score server is started in this test, so uploads cannot succeed and the highscores
		// dialog keeps a retry listener.
		endGame(40).findViewById(ViewIds.score_save_button).performClick();
		Dialog over = highscores();
		assertTrue(over.findViewById(ViewIds.game_over_retry_button).hasOnClickListeners());
		// An empty name sends nothing and leaves the name dialog open.
		assertTrue(saveName(over, ViewIds.game_over_retry_button, " ", false).isShowing());
		// Submitting a real name with Enter closes the dialog and stores the name, but the score
		// upload id stays -1 and retry is still offered.
		assertFalse(saveName(highscores(), ViewIds.game_over_retry_button, "Bo", true).isShowing());
		assertEquals("Bo", settings.getPlayerName());
		assertEquals(-1, settings.getScoreUploadId());
		assertTrue(highscores().findViewById(ViewIds.game_over_retry_button).hasOnClickListeners());
	}

	@Test
	public void emptyGameClosesPlainDialog()
	{
		// A score of 0 gives the plain score and best text, and the record button is hidden.
		Dialog score = endGame(0);
		assertEquals("Score: 0\nBest: 0", ((TextView) score.findViewById(ViewIds.score_text)).getText().toString());
		assertEquals(View.GONE, score.findViewById(ViewIds.score_record_button).getVisibility());
		assertLabelInside(score, ViewIds.score_save_button);
		score.findViewById(ViewIds.score_save_button).performClick();
		assertFalse(score.isShowing());
		// The empty game still counts as one game played.
		assertEquals(1, settings.getGamesPlayed());
	}

	@Test
	public void optionsKeptAcrossRestart()
	{
		int[] boxes = {ViewIds.flag_checkbox, ViewIds.sound_checkbox, ViewIds.background_sound_checkbox, ViewIds.hint_checkbox};
		boolean[] ticked = new boolean[boxes.length];
		game.gameDialogs.showOptionsDialog();
		Dialog options = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		View close = options.findViewById(ViewIds.options_close_button);
		int[] at = new int[2];
		close.getLocationInWindow(at);
		// The close button's bottom edge, in window coordinates, must not pass the decor view's
		// height.
		assertTrue("Close inside the window", at[1] + close.getHeight() <= options.getWindow().getDecorView().getHeight());
		for (int i = 0; i < boxes.length; i++)
		{
			CheckBox box = (CheckBox) options.findViewById(boxes[i]);
			box.performClick();
			// The state after one click is recorded instead of assumed, so the check holds
			// whatever the defaults were.
			ticked[i] = box.isChecked();
		}
		options.findViewById(ViewIds.options_close_button).performClick();
		assertFalse(options.isShowing());
		game.finish();
		// A second activity reads the same stored settings, so each box must show the state
		// recorded before the restart.
		Robolectric.buildActivity(Upcoming.class).setup().get().gameDialogs.showOptionsDialog();
		for (int i = 0; i < boxes.length; i++)
			assertEquals("box " + i, ticked[i], ((CheckBox) ShadowDialog.getLatestDialog().findViewById(boxes[i])).isChecked());
	}

	@Test
	public void continueOffersRateThenShare()
	{
		// With launchcount 5, continuing offers the rate prompt, whose accept opens a VIEW intent;
		// with 11 it offers sharing, whose accept opens a chooser.
		settings.setInt("launchcount", 5);
		endGame(10).findViewById(ViewIds.score_save_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.rateAccept).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		settings.setInt("launchcount", 11);
		endGame(10).findViewById(ViewIds.score_save_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.shareAccept).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
	}
}
