/*
 * Runs when one cell's animation ends. It counts the finished animation on the shared controller
 * and puts a new BlockTile at that cell's column and row. When the count equals the size of the
 * cells list, the controller refreshes, so the board is redrawn once per batch rather than once
 * per cell.
 */
package com.obbevel.common;

import android.view.animation.Animation;

import com.obbevel.common.ui.BaseTile;
import com.obbevel.common.ui.BlockTile;

import java.util.ArrayList;

final class AnimationStepListener implements Animation.AnimationListener {

	final BoardController controller;

	private final ArrayList cells;
	private final BaseTile	cell;
	private final int		index;

	AnimationStepListener(
			BoardController controller, 
			BaseTile		cell,
			ArrayList		cells,
			int				index) {

		this.controller = controller;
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

		// The counter lives on the controller and is not reset here, so it must start at zero
		// before a batch begins.
		controller.pendingAnimations++;

		BlockTile block = new BlockTile(controller.context, controller, x, y);
		controller.board.setTile(x, y, block);

		// once every cell has finished animating, redraw the board
		if (controller.pendingAnimations == cells.size()) {

			controller.refresh();
		}
	}
}
