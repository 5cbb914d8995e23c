/*
 * Animated banner view that, whenever its animation ends while an animated view is showing,
 * schedules the flipper to advance ten seconds later.
 */
package com.obbevel.common.ads;

import android.content.Context;

/*package*/
final class AnimatedAdView extends AnimatedView
{
	final AdBanner banner;

	AnimatedAdView(AdBanner banner, Context context)
	{
		super(context);
		this.banner = banner;
	}

	@Override
	protected final void onAnimationEnd()
	{
		if (banner.flipper.getCurrentView() instanceof AnimatedView)
		{
			// Created once and reused for every later post.
			if (banner.showNextRunnable == null)
			{
				banner.showNextRunnable = new ShowNextRunnable(this);
			}
			banner.handler.postDelayed(banner.showNextRunnable, 10000L);
		}
	}
}
