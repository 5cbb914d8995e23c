package com.obbevel.common.ui;

/**
 * The pictures a board cell can show.
 */
public enum CellImage {
	/**
	 * TRANS is drawn by empty cells; SHADOW by blocked cells and over a highlighted tile.
	 */
	TRANS, SHADOW, SELECTION,
	BONUS_0, BONUS_1, BONUS_2, BONUS_3, BONUS_4,
	BALL_0, BALL_1, BALL_2, BALL_3, BALL_4, BALL_5,
	BALL_6, BALL_7, BALL_8, BALL_9, BALL_10, BALL_11,
	ROCK, BOMB
}
