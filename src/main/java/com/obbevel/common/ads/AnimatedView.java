package com.obbevel.common.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A house ad's view: its text on a banner-sized strip. AnimatedAdView hears the end of its
 * fade-in through onAnimationEnd.
 */
class AnimatedView extends TextView
{
	AnimatedView(Context context)
	{
		super(context);
		// As tall as a network banner, 50 dp.
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		// The 0xff top byte is full alpha, so the strip is opaque.
		setBackgroundColor(0xff204080);
	}
}
