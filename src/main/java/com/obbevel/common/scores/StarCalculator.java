package com.obbevel.common.scores;

/**
 * Turns a high score into stars: one star for every full STAR_POINTS points.
 */
public final class StarCalculator
{
	static final int STAR_POINTS = 100;

	public static int countStars(int highScore)
	{
		// Rounds down, and negative scores give 0. Example: 250 gives 2 stars, 99 gives none.
		return Math.max(highScore, 0) / STAR_POINTS;
	}
}
