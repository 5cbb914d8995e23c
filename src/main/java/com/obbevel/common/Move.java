package com.obbevel.common;

import com.obbevel.common.ui.BaseTile;

/**
 * A tile going into another cell, with the distance in pixels it travels there.
 */
final class Move {

	final BaseTile from;
	final BaseTile to;
	/**
	 * These are pixel offsets of the start point from the target cell. The slide runs from (x, y)
	 * back to (0, 0).
	 */
	final int x;
	final int y;

	Move(BaseTile from, BaseTile to, int x, int y) {
		this.from = from;
		this.to = to;
		this.x = x;
		this.y = y;
	}
}
