/*
 * Reacts to the platform ad's load, failure and leave-app events by swapping the flipper to the
 * ad, counting a click, or showing the fallback.
 */
package com.obbevel.common.ads;

import com.google.android.gms.ads.AdListener;
import com.obbevel.common.ObbevelActivity;

/*package*/
final class BannerAdListener extends AdListener
{
	final AdBanner banner;

	BannerAdListener(AdBanner banner)
	{
		this.banner = banner;

	}

	@Override
	public final void onAdLoaded()
	{
		if (!ObbevelActivity.adsDisabled && !banner.settings.isAdFree())
		{
			// Set before the views are swapped so a later load failure no longer shows the
			// fallback.
			banner.loaded = true;
			banner.flipper.removeAllViews();
			banner.flipper.addView(banner.adView);
		}
	}

	@Override
	public final void onAdLeftApplication()
	{
		super.onAdLeftApplication();
		banner.registerClick(true);
	}

	@Override
	public final void onAdFailedToLoad(int i)
	{
		if (!banner.loaded)
		{
			banner.showFallback();
		}
	}
}
