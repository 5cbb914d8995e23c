package com.obbevel.common;

/**
 * Layout resource ids of the rate, share, name, score, game-over and options dialogs.
 */
public final class LayoutIds {

	/**
	 * Each value is the R.layout id of the file with the matching name; for example, rateDialog is
	 * res/layout/rate_dialog.
	 */
	public static final int	rateDialog	= R.layout.rate_dialog;
	public static final int	shareDialog	= R.layout.share_dialog;
	public static final int	name_dialog	= R.layout.name_dialog;
	public static final int	score_dialog	= R.layout.score_dialog;
	public static final int	game_over_dialog	= R.layout.game_over_dialog;
	public static final int	options_dialog	= R.layout.options_dialog;
}
