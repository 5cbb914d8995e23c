/*
 * String resource ids of the help, menu, share and score texts, kept as constants so that dialogs
 * and menus refer to them by these fields.
 */
package com.obbevel.common;

/**
 * String resource ids of the help, menu, share and score texts.
 */
public final class HelpStrings {

	/**
	 * Title, message and close label are passed together to DialogFactory.showHelp when option 303
	 * is picked.
	 */
	public static final int	title	= R.string.help;
	public static final int	message	= R.string.help_content;
	public static final int	closeLabel	= R.string.dialog_ok;
	/**
	 * menuTitle300 to menuTitle308 carry the same numbers as the option item ids; GameMenu uses
	 * them as button labels and uses menuTitle306 as the dialog title.
	 */
	public static final int	menuTitle300	= R.string.menuTitle300;
	public static final int	menuTitle301	= R.string.menuTitle301;
	public static final int	menuTitle302	= R.string.menuTitle302;
	public static final int	menuTitle303	= R.string.menuTitle303;
	public static final int	menuTitle304	= R.string.menuTitle304;
	public static final int	menuTitle305	= R.string.menuTitle305;
	public static final int	menuTitle306	= R.string.menuTitle306;
	public static final int	menuTitle307	= R.string.menuTitle307;
	public static final int	menuTitle308	= R.string.menuTitle308;
	public static final int	shareDialogMessage	= R.string.shareDialogMessage;
	/**
	 * ObbevelActivity.createBitmap draws this name on the splash picture.
	 */
	public static final int	appName	= R.string.app_name;
	public static final int	shareText	= R.string.shareText;
	public static final int	shareSubject	= R.string.shareSubject;
	public static final int	shareChooserTitle	= R.string.shareChooserTitle;
	public static final int	new_high_score	= R.string.new_high_score;
	public static final int	score_and_best	= R.string.score_and_best;
	public static final int	stars_label	= R.string.stars_label;
	public static final int	stars_many	= R.string.stars_many;
	public static final int	stars_none	= R.string.stars_none;
	public static final int	score_title	= R.string.score_title;
	public static final int	continue_button	= R.string.continue_button;
	public static final int	record_board_button	= R.string.record_board_button;
	public static final int	close_button	= R.string.close_button;
	public static final int	submitting_message	= R.string.submitting_message;
	public static final int	game_over_score	= R.string.game_over_score;
	public static final int	total_score	= R.string.total_score;
	public static final int	games_played	= R.string.games_played;
}
