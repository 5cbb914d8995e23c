/*
 * Resource ids of the menu, button and edit backgrounds and the menu icons, gathered as constants
 * so the rest of the framework refers to them by these fields.
 */
package com.obbevel.common;

/**
 * Drawable resource ids of the menu, button and edit backgrounds and the menu icons.
 */
public final class DrawableIds {

	public static final int	menuItemBackground	= R.drawable.menu_item_background;
	public static final int	button_background	= R.drawable.button_background;
	public static final int	edit_background	= R.drawable.edit_background;
	/**
	 * The icon numbers 300 to 308 match the option item ids that
	 * ObbevelActivity.onOptionsItemSelected handles and the menuTitle ids of HelpStrings.
	 */
	public static final int	menuIcon300	= R.drawable.menu_icon_300;
	public static final int	menuIcon301	= R.drawable.menu_icon_301;
	public static final int	menuIcon302	= R.drawable.menu_icon_302;
	public static final int	menuIcon303	= R.drawable.menu_icon_303;
	public static final int	menuIcon304	= R.drawable.menu_icon_304;
	public static final int	menuIcon305	= R.drawable.menu_icon_305;
	public static final int	menuIcon306	= R.drawable.menu_icon_306;
	public static final int	menuIcon307	= R.drawable.menu_icon_307;
	public static final int	menuIcon308	= R.drawable.menu_icon_308;
}
