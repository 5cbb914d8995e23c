/*
 * Handles a tap on the house banner: records the click, stops flipping, opens the ad's link in a
 * viewer and logs a Banner click event.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*package*/
final class BannerClickListener implements View.OnClickListener
{
	final AdBanner banner;
	private final String url;

	BannerClickListener(AdBanner banner, String url)
	{
		this.banner = banner;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		banner.registerClick(false);
		banner.flipEnabled = false;

		String clickUrl = "http://ads.example/adforwarder.php?" + url +
			"&target=" + AdBanner.getTarget();

		// For the market target the link is rebuilt from the part of url from its first '=' on, so
		// url must contain '='; e.g. "id=com.game" gives "...details?id=com.game" plus the
		// referrer.
		if ("market".equals(AdBanner.getTarget()))
		{
			clickUrl = "https://play.google.com/store/apps/details?id" + url.substring(url.indexOf("=")) +
				"&referrer=utm_source%3D" + com.obbevel.common.activity.AppInfo.getInstance().getAppId() +
				"%26utm_medium%3Downgame%26utm_campaign%3Dbannerad";
		}

		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
		banner.activity.startActivity(intent);
		com.obbevel.common.tracking.Tracker.getInstance().trackEvent("Ad", "Click", "Banner");
	}
}
