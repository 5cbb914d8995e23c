/*
 * Handles a tap on the exit ad: clears exitEnabled, opens the ad's link and logs an Exit click
 * event.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*package*/
final class ExitClickListener implements View.OnClickListener
{
	final AdBanner banner;
	private final String url;

	ExitClickListener(AdBanner banner, String url)
	{
		this.banner = banner;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		// Cleared before the activity starts, so it stays cleared even if startActivity throws.
		banner.exitEnabled = false;

		String clickUrl = "http://ads.example/adforwarder.php?" + url
			+ "&target=" + AdBanner.getTarget() + "&premium=1";

		if ("market".equals(AdBanner.getTarget()))
		{
			// Same rebuild as the banner ad but with the exitad campaign; url must contain '=' or
			// substring gets -1 and throws.
			clickUrl = "https://play.google.com/store/apps/details?id" + url.substring(url.indexOf("=")) +
				"&referrer=utm_source%3D" + com.obbevel.common.activity.AppInfo.getInstance().getAppId() +
				"%26utm_medium%3Downgame%26utm_campaign%3Dexitad";
		}

		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
		banner.activity.startActivity(intent);
		com.obbevel.common.tracking.Tracker.getInstance().trackEvent("Ad", "Click", "Exit");
	}
}
