/*
 * Robolectric tests for the game activity's ad surfaces: the flipping banner, house ads, start,
 * exit and menu ads, the interstitial and ad-free play. Each test calls start, which builds
 * Upcoming, lets four seconds of main-looper time pass and then reads the ad layout and the view
 * flipper that is its first child. The flipper's first child is an AnimatedAdView carrying the
 * AdBanner under test. The After hook turns the static adsDisabled flag back off so one test's
 * ad-free state cannot reach the next.
 */
package com.obbevel.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.upcoming.R;
import com.obbevel.upcoming.Upcoming;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The banner, the house ads, the start, exit and menu ads, the interstitial and ad-free play. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

	/**
	 * Prefix that every opened ad target must start with; the package suffix and referrer
	 * parameters follow it.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.obbevel.example.";

	Upcoming up;
	RelativeLayout adLayout;
	ViewFlipper flipper;

	/**
	 * Every test must call this first; the four idle seconds let startup posts run before the
	 * layout and flipper are read.
	 */
	void start() {
		up = Robolectric.buildActivity(Upcoming.class).setup().get();
		idle(4);
		adLayout = up.findViewById(R.id.adLayout);
		flipper = (ViewFlipper) adLayout.getChildAt(0);
	}

	AdBanner banner() {
		return ((AnimatedAdView) flipper.getChildAt(0)).banner;
	}

	void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Reads the data of the next started activity and requires both the prefix and an encoded
	 * campaign suffix, so "frontad" must end in campaign%3Dfrontad.
	 */
	void assertOpened(String campaign) {
		String url = shadowOf(up).getNextStartedActivity().getDataString();
		assertTrue(url, url.startsWith(STORE) && url.endsWith("campaign%3D" + campaign));
	}

	@After
	public void adsOn() {
		// adsDisabled is static and outlives the activity, so it is reset after every test.
		ObbevelActivity.adsDisabled = false;
	}

	@Test
	public void noFillShowsHouseAdsWhichFlip() {
		start();
		assertEquals(3, flipper.getChildCount());
		assertTrue(flipper.getCurrentView() instanceof AnimatedAdView);
		// Running the refresh task at once takes the no-fill path without waiting for its
		// schedule; a second later the flipper is expected on child 1.
		banner().refreshTask.run();
		idle(1);
		assertEquals(1, flipper.getDisplayedChild());
		((AnimatedAdView) flipper.getCurrentView()).onAnimationEnd();
		// After the animation end, the flipper still shows child 1 at 9 seconds and child 2 at 10,
		// so the next flip falls in that window.
		idle(9);
		assertEquals(1, flipper.getDisplayedChild());
		idle(1);
		assertEquals(2, flipper.getDisplayedChild());
		// the start ad lies over the banner until the first level is done
		assertEquals(2, adLayout.getChildCount());
		// Completing a level removes the start ad, leaving only the flipper in the layout.
		banner().onLevelComplete();
		assertEquals(1, adLayout.getChildCount());
	}

	@Test
	public void clicksOpenTheirLinksAndTurnTheirSurfaceOff() {
		start();
		AdBanner banner = banner();
		// A banner click opens its target with the bannerad campaign and turns flipping off.
		flipper.getChildAt(0).performClick();
		assertEquals(STORE + "stacker&referrer=utm_source%3Dcom.obbevel.upcoming%26utm_medium%3Downgame"
			+ "%26utm_campaign%3Dbannerad", shadowOf(up).getNextStartedActivity().getDataString());
		assertFalse(banner.flipEnabled);

		// Child 1 of the ad layout is the start ad; clicking it also removes it.
		adLayout.getChildAt(1).performClick();
		assertOpened("frontad");
		assertEquals(1, adLayout.getChildCount());

		banner.getExitAd().performClick();
		assertOpened("exitad");
		assertNull(banner.getExitAd());

		assertTrue(banner.hasMenuAd());
		banner.getMenuAd().performClick();
		assertOpened("menuad");
		// A clicked menu ad is saved as "true" under its package key, which is what stops it from
		// being offered again.
		assertEquals("true", banner.settings.get("menuad_com.obbevel.example.stacker", null));
		assertFalse(banner.hasMenuAd());
		assertNull(banner.getMenuAd());
		// a clicked menu ad is not offered again
		assertEquals("id=com.obbevel.example.wordgrid", new AdBanner(up, "unit").menuAd);
	}

	@Test
	public void interstitialGetsNoFillAndTheGameGoesOn() {
		start();
		// Fifteen seconds give the interstitial request time to come back empty and log its no
		// fill.
		idle(15);
		assertTrue(ShadowLog.getLogsForTag("Ads").stream()
			.anyMatch(log -> log.msg.equals("No fill for ad unit YOUR_SECONDARY_AD_UNIT_ID")));
		assertFalse(up.isFinishing());
	}

	@Test
	public void adsDisabledAtStartShowsNoAds() {
		// The flag is read while the activity starts, so it must be set before start.
		ObbevelActivity.adsDisabled = true;
		start();
		assertEquals(View.GONE, flipper.getVisibility());
		assertEquals(1, adLayout.getChildCount());
		assertEquals(1, flipper.getChildCount());
	}

	@Test
	public void goingAdFreeStopsFlipsAndTakesTheAdsAway() {
		start();
		AdBanner banner = banner();
		// With ad-free set, the refresh keeps the flipper on child 0 and the menu and exit ads are
		// gone; completing a level then hides the flipper and drops the start ad.
		banner.settings.setAdFree(true);
		banner.refreshTask.run();
		idle(1);
		assertEquals(0, flipper.getDisplayedChild());
		assertFalse(banner.hasMenuAd());
		assertNull(banner.getExitAd());
		banner.onLevelComplete();
		idle(1);
		assertEquals(View.GONE, flipper.getVisibility());
		assertEquals(1, adLayout.getChildCount());
	}
}
