package com.obbevel.common.scores;

import java.net.URLEncoder;

/**
 * One result for the record board: the game, the board category, the player and the score, with
 * a free details string (a theme or a games-played count).
 */
public final class ScoreEntry
{
	public ScoreEntry(String gameId, String category, String userId, String playerName, int score, String details)
	{
		this.gameId = gameId;
		this.category = category;
		this.userId = userId;
		this.playerName = playerName;
		this.score = score;
		this.details = details;
	}

	/** The entry as the form parameters the record board takes. */
	String toForm() throws java.io.UnsupportedEncodingException
	{
		// Each string is form-encoded, so the name "Ann B" becomes name=Ann+B; a null field
		// throws. The int score needs no encoding.
		return "game=" + URLEncoder.encode(gameId, "UTF-8") + "&category=" + URLEncoder.encode(category, "UTF-8")
			+ "&user=" + URLEncoder.encode(userId, "UTF-8") + "&name=" + URLEncoder.encode(playerName, "UTF-8")
			+ "&score=" + score + "&details=" + URLEncoder.encode(details, "UTF-8");
	}

	private final String gameId;
	private final String category;
	private final String userId;
	private final String playerName;
	private final int score;
	private final String details;
}
