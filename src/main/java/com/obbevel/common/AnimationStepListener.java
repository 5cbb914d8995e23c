package com.obbevel.common;

import android.view.animation.Animation;

import com.obbevel.common.ui.BaseTile;
import com.obbevel.common.ui.BlockTile;

import java.util.ArrayList;

/**
 * Ends one cell's animation by replacing that cell with a block tile; the board is redrawn once
 * when the last cell ends.
 */
final class AnimationStepListener implements Animation.AnimationListener {

	final BoardController screen;

	private final ArrayList cells;
	private final BaseTile	cell;
	private final int		index;

	AnimationStepListener(
			BoardController enclosingScreen, 
			BaseTile		cell,
			ArrayList		cells,
			int				index) {

		this.screen = enclosingScreen;
		this.cell = cell;
		this.cells = cells;
		this.index = index;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		int x = cell.getColumn();
		int y = cell.getRow();

		// The shared counter is incremented before the comparison, so the last of N listeners sees
		// exactly N; it is not reset here.
		screen.pendingAnimations++;

		// The block takes the finished cell's column and row.
		BlockTile block = new BlockTile(screen.context, screen, x, y);
		screen.board.setTile(x, y, block);

		// once every cell has finished animating, redraw the board
		if (screen.pendingAnimations == cells.size()) {

			screen.refresh();

			GameActivityHost listener = screen.listener;
			int index = this.index;
		}
	}
}
