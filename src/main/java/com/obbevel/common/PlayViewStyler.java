/*
 * When run, styles a menu item view made by PlayActivityViewFactory, giving it the
 * menuItemBackground drawable and white text.
 */
package com.obbevel.common;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

final class PlayViewStyler implements Runnable {

	final PlayActivityViewFactory factory;

	private final View view;

	PlayViewStyler(PlayActivityViewFactory factory, View view) {
		this.factory = factory;
		this.view = view;
	}

	@Override
	public void run() {

		view.setBackgroundDrawable(factory.activity.getResources().getDrawable(
				DrawableIds.menuItemBackground));

		// For views that are not TextViews the cast throws and the exception is swallowed, so only
		// the background changes.
		try {
			((TextView) view).setTextColor(Color.WHITE);
		}
		catch (ClassCastException e) {
		}
	}
}
