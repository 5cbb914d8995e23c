/*
 * Timer tick that, unless the user is ad-free, posts an AdFlipRunnable to the banner's handler so
 * the view change runs there instead of on the timer thread.
 */
package com.obbevel.common.ads;

import java.util.TimerTask;

/*package*/
final class AdRefreshTask extends TimerTask
{
	final AdBanner banner;

	AdRefreshTask(AdBanner banner)
	{
		this.banner = banner;
	}

	@Override
	public final void run()
	{
		if (!banner.settings.isAdFree())
		{
			banner.handler.post(new AdFlipRunnable(this));
		}
	}
}
