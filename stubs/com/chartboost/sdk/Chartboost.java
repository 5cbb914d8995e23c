// Stands in for the Chartboost SDK's Chartboost class (com.chartboost.sdk), which cannot be had here.
// It starts no session and reaches no network: it only remembers the app id it was started with and logs the start.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost entry point: records the start of a session for an app id.
 */
public final class Chartboost {

	private static String appId;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.appId = appId;
		Log.i("Chartboost", "started for " + activity.getClass().getSimpleName() + ", app " + appId);
	}
}
