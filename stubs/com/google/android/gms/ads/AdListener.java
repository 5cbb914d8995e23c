// Stands in for AdListener of the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here.
// As in the SDK, each callback does nothing until a subclass overrides it.
package com.google.android.gms.ads;

/**
 * Hears what becomes of an ad: loaded, failed to load, clicked away from the app, closed.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
