package com.obbevel.common;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obbevel.common.ui.BaseTile;
import com.obbevel.common.ui.BonusTile;
import com.obbevel.common.ui.CellImage;
import com.obbevel.common.ui.EmptyTile;
import com.obbevel.common.ui.NormalTile;
import com.obbevel.common.ui.Tile;
import com.obbevel.common.ui.TileGrid;

import java.util.ArrayList;

/**
 * Runs one game on the board: brings tiles in, moves the remaining tiles into emptied cells and
 * keeps the score and the level.
 */
public class BoardController {

	/**
	 * Milliseconds per slide. Every move of one animate call uses it, so they all end together and
	 * the listener on the last one fires only once.
	 */
	private static final int MOVE_DURATION = 200;

	int pendingAnimations;

	final Context context;

	public Tile board;

	public final GameActivityHost listener;

	private TileGrid boardView;
	private boolean animating;
	private int score;
	private int comboScore;
	private int bonusUses;

	public BoardController(GameActivityHost host) {
		this.listener = host;
		this.context = host.getContext();
	}

	/** Redraws the board. */
	void refresh() {
		if (boardView != null) {
			boardView.notifyDataSetChanged();
		}
	}

	/** A bonus that has moved takes the cell it was moved into. */
	void applyBonus(BonusTile bonus, BaseTile target) {
		bonus.setPosition(target.getColumn(), target.getRow());
		board.setTile(target.getColumn(), target.getRow(), bonus);
		refresh();
	}

	public void setBoard(Tile board) {
		this.board = board;
	}

	/** Empties every cell of the given board. */
	public void fillBoard(Tile tiles) {
		for (int r = 0; r < tiles.getRowCount(); r++) {
			for (int c = 0; c < tiles.getColumnCount(); c++) {
				tiles.setTile(c, r, new EmptyTile(context, this, c, r));
			}
		}
	}

	public void setBoardView(TileGrid boardView) {
		this.boardView = boardView;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	/** While the board is animating it takes no tap. */
	public boolean isAnimating() {
		return animating;
	}

	/**
	 * Fills the empty cells of the first row that has any with the host's next tiles, each sliding
	 * in from the side by the given distance in pixels.
	 */
	public void refillFromSide(int distance) {
		MoveList moves = new MoveList();
		// The row loop stops after the first row that produced a move, so one call fills at most
		// one row.
		for (int r = 0; r < board.getRowCount() && moves.isEmpty(); r++) {
			for (int c = 0; c < board.getColumnCount(); c++) {
				BaseTile cell = board.getTile(c, r);
				if (cell instanceof EmptyTile) {
					CellImage image = listener.getCurrentPiece();
					// Only BOMB images become bonus tiles; every other image becomes a normal
					// tile.
					BaseTile tile = image == CellImage.BOMB
							? new BonusTile(context, this, c, r, image)
							: new NormalTile(context, this, c, r, image);
					board.setTile(c, r, tile);
					moves.addMove(tile, cell, distance, 0);
				}
			}
		}
		// With no empty cell, moves is empty, so animate only redraws and the host is not told to
		// go on.
		animate(moves);
	}

	/**
	 * Moves every remaining tile up into the emptied cells of its column, after the tiles at and
	 * around the given slot were cleared.
	 */
	public void update(int slot) {
		MoveList moves = new MoveList();
		for (int c = 0; c < board.getColumnCount(); c++) {
			// target is the next row to fill from the top, so the tiles in a column keep their
			// order. For example, [tile, empty, tile] becomes [tile, tile, empty].
			int target = 0;
			for (int r = 0; r < board.getRowCount(); r++) {
				BaseTile tile = board.getTile(c, r);
				if (tile instanceof EmptyTile) {
					continue;
				}
				if (r != target) {
					BaseTile cell = board.getTile(c, target);
					// The start offset is the rows skipped times the tile height. A tile going
					// from row 3 to row 1 with 60 px tiles starts 120 px away.
					moves.addMove(tile, cell, 0, (r - target) * tile.getHeight());
					board.setTile(c, target, tile);
					// The old cell gets a new EmptyTile so the tile is held by one cell only.
					board.setTile(c, r, new EmptyTile(context, this, c, r));
					tile.setPosition(c, target);
				}
				target++;
			}
		}
		// Nothing moved, so no animation end will reach the host; it is told here, and only while
		// its screen is not closing.
		if (moves.isEmpty()) {
			refresh();
			if (listener.canContinue()) {
				listener.advance();
			}
			return;
		}
		animate(moves);
	}

	/**
	 * Slides each moved tile from its old place into its cell; the host goes on when the last
	 * move ends.
	 */
	private void animate(ArrayList moves) {
		for (int i = 0; i < moves.size(); i++) {
			Move move = (Move) moves.get(i);
			Animation animation = new TranslateAnimation(move.x, 0, move.y, 0);
			animation.setDuration(MOVE_DURATION);
			// Only the last move gets the end listener, so the host goes on once per batch.
			if (i == moves.size() - 1) {
				animation.setAnimationListener(new MenuAnimationEndListener(this, move.from, move.to));
			}
			move.from.startAnimation(animation);
		}
		refresh();
	}

	public int getScore() {
		return score;
	}

	public void addScore(int points) {
		score += points;
	}

	public int getBonusUses() {
		return bonusUses;
	}

	public void incrementBonusUses() {
		bonusUses++;
	}

	public void addComboScore(int points) {
		comboScore += points;
	}

	public int getComboScore() {
		return comboScore;
	}

	public void resetComboScore() {
		comboScore = 0;
	}
}
