// Stands in for InterstitialAd of the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here.
// A load is answered with no fill (see AdRequest), so it is never loaded and show() only warns, as the SDK does then.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad.
 */
public final class InterstitialAd {

	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.send(listener, adUnitId);
	}

	/** Whether an ad was filled; no request is ever filled here. */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.w("Ads", "The interstitial has not loaded.");
	}
}
