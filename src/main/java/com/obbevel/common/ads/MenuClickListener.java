/*
 * Handles a tap on a menu ad: stores a per-ad flag in settings, drops the menu ad references, logs
 * a Menu click and opens the ad's link.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*package*/
final class MenuClickListener implements View.OnClickListener
{
	final AdBanner banner;
	private final String adKey;
	private final String url;

	MenuClickListener(AdBanner banner, String adKey, String url)
	{
		this.banner = banner;
		this.adKey = adKey;
		this.url = url;
	}

	@Override
	public final void onClick(View view)
	{
		// The key is adKeyPrefix plus adKey, so each ad gets its own persisted "true" flag.
		banner.settings.set(AdBanner.adKeyPrefix + adKey, "true");
		banner.menuEnabled = false;
		banner.menuAd = null;

		String clickUrl = "http://ads.example/adforwarder.php?" + url + "&target=" + AdBanner.getTarget() +
			"&premium=1";

		if ("market".equals(AdBanner.getTarget()))
		{
			clickUrl = "https://play.google.com/store/apps/details?id" + url.substring(url.indexOf("=")) +
				"&referrer=utm_source%3D" + com.obbevel.common.activity.AppInfo.getInstance().getAppId() +
				"%26utm_medium%3Downgame%26utm_campaign%3Dmenuad";
		}

		// Tracked before startActivity, so the event is logged even if launching the viewer
		// throws.
		com.obbevel.common.tracking.Tracker.getInstance().trackEvent("Ad", "Click", "Menu");
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
		banner.activity.startActivity(intent);

		banner.menuAdView = null;
	}
}
