// Stands in for AdRequest of the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here.
// No ad network is reachable, so every request is answered with no fill, on the main looper as the SDK answers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * One ad request; sending it tells the listener that no ad was filled.
 */
public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/** Answers the listener later on the main looper: there is no network, so there is no ad. */
	void send(final AdListener listener, final String adUnitId) {
		new Handler(Looper.getMainLooper()).post(() -> {
			Log.i("Ads", "No fill for ad unit " + adUnitId);
			if (listener != null) {
				listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
			}
		});
	}

	/** Builds a request. */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
