/*
 * Robolectric tests that play Upcoming through its grid, direction icon and public checks. Each
 * test starts a fresh activity and idles four seconds. board replaces every tile from a row map
 * and clears the animating flag, tap clicks a tile's grid slot and waits a second, and at reads a
 * tile's image. The board is 6 columns by 7 rows, so rows left out of a map are filled with empty
 * tiles.
 */
package com.obbevel.upcoming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.ui.BaseTile;
import com.obbevel.common.ui.BlockTile;
import com.obbevel.common.ui.BonusTile;
import com.obbevel.common.ui.CellImage;
import com.obbevel.common.ui.EmptyTile;
import com.obbevel.common.ui.NormalTile;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The game's jobs, driven through Upcoming as a player would. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingTest {

	Upcoming up;

	@Before
	public void start() {
		up = Robolectric.buildActivity(Upcoming.class).setup().get();
		idle(4000);
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lays out the board: '.' empty, digit n ball n, R rock, B bomb, X block. */
	void board(String... rows) {
		for (int r = 0; r < up.tiles.getRowCount(); r++) {
			for (int c = 0; c < up.tiles.getColumnCount(); c++) {
				// Missing rows become '.', while a row shorter than the column count would make
				// charAt throw.
				char ch = r < rows.length ? rows[r].charAt(c) : '.';
				BaseTile t = ch == '.' ? new EmptyTile(up, up.controller, c, r)
						: ch == 'X' ? new BlockTile(up, up.controller, c, r)
						: ch == 'B' ? new BonusTile(up, up.controller, c, r, CellImage.BOMB)
						: new NormalTile(up, up.controller, c, r, ch == 'R' ? CellImage.ROCK : CellImage.values()[CellImage.BALL_0.ordinal() + ch - '0']);
				up.tiles.setTile(c, r, t);
			}
		}
		up.refresh();
		// Cleared after the refresh because BoardView drops taps while the controller is
		// animating.
		up.controller.setAnimating(false);
	}

	void tap(int c, int r) {
		// The grid is the root layout's second child.
		GridView grid = (GridView) up.rootLayout.getChildAt(1);
		BaseTile tile = up.tiles.getTile(c, r);
		// The slot is passed as both position and id, as the grid reports a click on that tile.
		grid.performItemClick(tile, tile.getSlot(), tile.getSlot());
		idle(1000);
	}

	CellImage at(int c, int r) {
		return up.tiles.getTile(c, r).getImage();
	}

	@Test
	public void startShowsWelcomeAndABoardOfTiles() {
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(up.getString(R.string.welcome), shadowOf(welcome).getTitle().toString());
		assertEquals(View.GONE, up.findViewById(R.id.l2).getVisibility());
		assertEquals(7, up.tiles.getRowCount());
		assertEquals(6, up.tiles.getColumnCount());
		assertTrue(up.tiles.getTile(0, 0) instanceof NormalTile);
		assertEquals(0, up.controller.getScore());
	}

	@Test
	public void groupOfThreeClearsScoresAndMovesTilesUp() {
		// Three 0 balls in row 0 clear for 3 points and row 1 moves up: column 0 now shows BALL_1,
		// column 2 BALL_3, and row 1 is empty in column 0.
		board("000111", "123123");
		tap(0, 0);
		assertEquals(3, up.controller.getScore());
		assertEquals(CellImage.BALL_1, at(0, 0));
		assertEquals(CellImage.BALL_3, at(2, 0));
		assertTrue(up.tiles.getTile(0, 1) instanceof EmptyTile);
		assertEquals(3, up.controller.getComboScore());
	}

	@Test
	public void rockJoinsAnyColourButTwoTilesStay() {
		// A rock between two 0 balls completes a group of three; with only two 0 balls the tap
		// scores nothing, the score stays 3, the balls stay and nothing animates.
		board("0R0111", "121212");
		tap(0, 0);
		assertEquals(3, up.controller.getScore());
		board("001222", "121212");
		tap(0, 0);
		assertEquals(3, up.controller.getScore());
		assertEquals(CellImage.BALL_0, at(0, 0));
		assertFalse(up.controller.isAnimating());
	}

	@Test
	public void bombClearsNeighboursChainsAndLeavesBlocks() {
		// Tapping one of the two bombs gives 55 points; the block starting in row 2 ends in row 0
		// as the cleared tiles above it go.
		board("121212", "2BB121", "X12121", "212121");
		tap(1, 1);
		assertTrue(up.tiles.getTile(0, 0) instanceof BlockTile);
		assertEquals(CellImage.BALL_2, at(0, 1));
		assertEquals(CellImage.BALL_1, at(3, 0));
		assertEquals(CellImage.BALL_1, at(4, 0));
		assertEquals(55, up.controller.getScore());
	}

	@Test
	public void bombTouchingRocksExplodesOnceAndNotWhileMoving() {
		board("RBR121", "212121");
		BaseTile bomb = up.tiles.getTile(1, 0);
		// A bomb that is still moving ignores the tap: the score stays 0 and the bomb remains.
		bomb.startAnimation(new TranslateAnimation(0, 0, 40, 0));
		tap(1, 0);
		assertEquals(0, up.controller.getScore());
		assertEquals(CellImage.BOMB, at(1, 0));
		board("RBR121", "212121");
		tap(1, 0);
		// With the same board and no movement, the bomb between two rocks explodes once for 15
		// points.
		assertEquals(15, up.controller.getScore());
	}

	@Test
	public void afterAMoveTheBoardIsCheckedAgainWhileTheGameIsOpen() {
		board("000121", "123212");
		tap(0, 0);
		// The check after the move refills row 1.
		assertFalse(up.tiles.getTile(0, 1) instanceof EmptyTile);
		board("000121", "123212");
		BaseTile tile = up.tiles.getTile(0, 0);
		((GridView) up.rootLayout.getChildAt(1)).performItemClick(tile, tile.getSlot(), tile.getSlot());
		// Here the activity finishes right after the click, and the test expects row 1 to stay
		// empty.
		up.finish();
		idle(1000);
		assertTrue(up.tiles.getTile(0, 1) instanceof EmptyTile);
	}

	@Test
	public void refillBringsARowWhenNoGroupIsLeftAndOnDemand() {
		board("012012");
		// A one-row board with no group left makes checkBoard bring in a full row 1, and the
		// direction icon brings in a row even when a group is present.
		up.checkBoard();
		for (int c = 0; c < 6; c++) {
			assertFalse(up.tiles.getTile(c, 1) instanceof EmptyTile);
		}
		board("000123");
		up.directionIcon.performClick();
		for (int c = 0; c < 6; c++) {
			assertFalse(up.tiles.getTile(c, 1) instanceof EmptyTile);
		}
	}

	@Test
	public void levelsRiseAndIntroduceTheRockOnce() {
		board("000000", "000000", "000000", "000000");
		tap(0, 0);
		// Clearing 24 matching balls counts one bonus use and leaves a combo score of 0.
		assertEquals(1, up.controller.getBonusUses());
		assertEquals(0, up.controller.getComboScore());
		for (int i = 0; i < 3; i++) {
			up.controller.incrementBonusUses();
		}
		boolean rock = false;
		// With bonus uses at four, 500 draws from nextTileType must include at least one rock, and
		// the first rock opens the bonus1 introduction.
		for (int i = 0; i < 500; i++) {
			rock |= up.nextTileType() == CellImage.ROCK;
		}
		assertTrue(rock);
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(up.getString(R.string.bonus1), shadowOf(intro).getMessage().toString());
		// Its positive button dismisses the introduction, and the settings then record the rock as
		// introduced.
		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertFalse(intro.isShowing());
		assertTrue(new GameSettings(up, "upcoming1").isRockIntroduced());
	}

	@Test
	public void fingerReachesTheBottomRowAboveTheBanner() {
		// Only row 6's three 2 balls form a group; all other rows alternate.
		board("010101", "101010", "010101", "101010", "010101", "101010", "222101");
		idle(100);
		BaseTile tile = up.tiles.getTile(1, 6);
		int[] at = new int[2];
		tile.getLocationInWindow(at);
		// The center of the bottom-row tile in window coordinates; the touch goes through the
		// decor view, so it lands only if nothing above the grid covers that tile.
		float x = at[0] + tile.getWidth() / 2f, y = at[1] + tile.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View decor = up.getWindow().getDecorView();
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(1000);
		assertEquals(3, up.controller.getScore());
		// The cleared tile is replaced by a new object in that cell.
		assertNotSame(tile, up.tiles.getTile(1, 6));
	}

	@Test
	public void fullBoardWithoutAGroupEndsTheGame() {
		// A full alternating board has no group, so checkBoard ends the game and shows the score
		// dialog.
		board("010101", "101010", "010101", "101010", "010101", "101010", "010101");
		up.checkBoard();
		assertFalse(up.gameActive);
		Dialog score = ShadowDialog.getLatestDialog();
		assertNotNull(score);
		assertTrue(score.isShowing());
	}

	@Test
	public void newGameStartsAFreshBoard() {
		board("000111", "123123");
		tap(0, 0);
		// A new game resets the score and bonus uses to 0 after a scoring tap.
		up.startNewGame();
		assertEquals(0, up.controller.getScore());
		assertEquals(0, up.controller.getBonusUses());
	}
}
