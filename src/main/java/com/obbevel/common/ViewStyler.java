/*
 * When run, styles a menu item view made by ActivityViewFactory, giving it the menuItemBackground
 * drawable and white text.
 */
package com.obbevel.common;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

final class ViewStyler implements Runnable {

	final ActivityViewFactory factory;

	private final View view;

	ViewStyler(ActivityViewFactory factory, View view) {
		this.factory = factory;
		this.view = view;
	}

	@Override
	public void run() {

		view.setBackgroundDrawable(factory.activity.getResources().getDrawable(
				DrawableIds.menuItemBackground));

		// When the view is not a TextView the cast throws and is ignored, so the background is
		// still applied.
		try {
			((TextView) view).setTextColor(Color.WHITE);
		}
		catch (ClassCastException e) {
		}
	}
}
