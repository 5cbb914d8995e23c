/*
 * Advances the banner's flipper one view, then tells the banner the flip happened.
 */
package com.obbevel.common.ads;

final class ShowNextRunnable implements Runnable
{
	final AnimatedAdView view;

	ShowNextRunnable(AnimatedAdView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		view.banner.flipper.showNext();
		view.banner.onViewFlipped();
	}
}
