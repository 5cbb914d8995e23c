/*
 * View ids looked up inside the dialog layouts named in LayoutIds, grouped by the prefix of the
 * dialog they belong to. Each group holds the title and text views and the buttons of one dialog.
 */
package com.obbevel.common;

/**
 * View ids looked up in the dialog layouts.
 */
public final class ViewIds {

	/**
	 * The rate and share groups have the same shape: title, message, an accept button and a reject
	 * button.
	 */
	public static final int	rateTitle	= R.id.rateTitle;
	public static final int	rateMessage	= R.id.rateMessage;
	public static final int	rateAccept	= R.id.rateAccept;
	public static final int	rateReject	= R.id.rateReject;
	public static final int	shareTitle	= R.id.shareTitle;
	public static final int	shareMessage	= R.id.shareMessage;
	public static final int	shareAccept	= R.id.shareAccept;
	public static final int	shareReject	= R.id.shareReject;
	/**
	 * The name dialog adds an edit field for the typed name beside its save and cancel buttons.
	 */
	public static final int	name_title	= R.id.name_title;
	public static final int	name_text	= R.id.name_text;
	public static final int	name_edit	= R.id.name_edit;
	public static final int	name_save_button	= R.id.name_save_button;
	public static final int	name_cancel_button	= R.id.name_cancel_button;
	public static final int	score_title	= R.id.score_title;
	public static final int	score_text	= R.id.score_text;
	public static final int	score_save_button	= R.id.score_save_button;
	public static final int	score_record_button	= R.id.score_record_button;
	public static final int	game_over_title	= R.id.game_over_title;
	public static final int	game_over_text	= R.id.game_over_text;
	public static final int	game_over_cancel_button	= R.id.game_over_cancel_button;
	public static final int	game_over_retry_button	= R.id.game_over_retry_button;
	/**
	 * The options dialog pairs a label with a checkbox for each of the flag, sound, background
	 * sound and hint settings, and closes with a single button.
	 */
	public static final int	options_title	= R.id.options_title;
	public static final int	flag_label	= R.id.flag_label;
	public static final int	flag_checkbox	= R.id.flag_checkbox;
	public static final int	sound_label	= R.id.sound_label;
	public static final int	sound_checkbox	= R.id.sound_checkbox;
	public static final int	background_sound_label	= R.id.background_sound_label;
	public static final int	background_sound_checkbox	= R.id.background_sound_checkbox;
	public static final int	hint_label	= R.id.hint_label;
	public static final int	hint_checkbox	= R.id.hint_checkbox;
	public static final int	options_close_button	= R.id.options_close_button;
}
