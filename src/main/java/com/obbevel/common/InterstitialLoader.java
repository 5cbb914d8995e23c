package com.obbevel.common;

import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the full-screen ad of the banner's secondary unit and shows it if it came.
 */
final class InterstitialLoader {

	final ObbevelActivity activity;
	private InterstitialAd interstitial;

	InterstitialLoader(ObbevelActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts a load unless the player is ad-free; the ad is given 10 s, then DelayedTask reports
	 * to the activity. A closed ad reaches it through AdClosedListener.
	 */
	void loadAds() {
		// When ads are disabled or the player is ad-free, nothing is loaded and no delayed task is
		// posted.
		if (ObbevelActivity.adsDisabled || activity.settings.isAdFree()) {
			return;
		}
		// Each call builds a new ad object, and show() uses the one from the latest load.
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.adBanner.getSecondaryUnitId());
		interstitial.setAdListener(new AdClosedListener(activity));
		interstitial.loadAd(new AdRequest.Builder().build());
		// The 10000 ms (10 s) task is posted whether or not the ad arrives in time.
		new Handler().postDelayed(new DelayedTask(activity), 10000L);
	}

	/** Shows the ad if one was filled and the player has not gone ad-free while it loaded. */
	void show() {
		if (interstitial.isLoaded() && !ObbevelActivity.adsDisabled && !activity.settings.isAdFree()) {
			interstitial.show();
		}
	}
}
