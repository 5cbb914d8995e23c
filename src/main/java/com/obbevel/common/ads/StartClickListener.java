/*
 * Handles a tap on the start ad: clears startEnabled, opens the ad's link, forwards a click to the
 * enclosing view, dismisses the start ad and logs a Start event.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

/*package*/
final class StartClickListener implements View.OnClickListener
{
	final AdBanner banner;
	private final String url;

	StartClickListener(AdBanner banner, String url)
	{
		this.banner = banner;
		this.url = url;
	}

	@Override
	public final void onClick(View view)
	{
		banner.startEnabled = false;

		String clickUrl = "http://ads.example/adforwarder.php?" + url + "&target=" + AdBanner.getTarget() +
			"&front=1";

		if ("market".equals(AdBanner.getTarget()))
		{
			clickUrl = "https://play.google.com/store/apps/details?id" + url.substring(url.indexOf("=")) +
				"&referrer=utm_source%3D" + com.obbevel.common.activity.AppInfo.getInstance().getAppId() +
				"%26utm_medium%3Downgame%26utm_campaign%3Dfrontad";
		}

		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
		banner.activity.startActivity(intent);

		// Any exception from the parent click or the dismissal is swallowed, so tracking still
		// runs.
		try
		{
			// The view may be detached, in which case only the dismissal runs.
			if (view.getParent() != null)
			{
				((ViewGroup) view.getParent()).performClick();
			}

			banner.dismissStartAd();
		}
		catch (Exception e)
		{
		
		}

		com.obbevel.common.tracking.Tracker.getInstance().trackEvent("Ad", "Click", "Start");
	}
}
