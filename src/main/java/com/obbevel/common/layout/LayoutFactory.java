package com.obbevel.common.layout;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Layout parameters of the dialog buttons, sized from the screen width: a button of a
 * side-by-side pair is 4/13 of it wide, a single button 5/13, both 1/8 of it high.
 */
public class LayoutFactory {

	/**
	 * Example, 1040 px wide: 320 x 130 px with 20 px on each side, so a pair takes 720 px.
	 */
	public static LinearLayout.LayoutParams createDualButtonParams(DisplayMetrics metrics) {
		int width = metrics.widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 4 / 13, width / 8);
		params.setMargins(width / 52, 0, width / 52, 0);
		return params;
	}

	/**
	 * Example, 1040 px wide: 400 x 130 px, centred, with no margins.
	 */
	public static LinearLayout.LayoutParams createSingleButtonParams(DisplayMetrics metrics) {
		int width = metrics.widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 5 / 13, width / 8);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		return params;
	}
}
