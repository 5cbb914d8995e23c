package com.obbevel.common.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.R;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.tracking.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;

/**
 * The game's ads: a banner that flips between the network ad and the house ads (the maker's
 * other games, res/values/ads.xml), and the house ads shown at start, at exit and in the menu.
 */
public class AdBanner
{
	/** A clicked menu ad is stored under this prefix and its app id. */
	static final String adKeyPrefix = "menuad_";

	final Activity activity;
	final GameSettings settings;
	/**
	 * Bound to the main looper so work posted from the Timer's thread runs on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	final AdView adView;
	private final String[] links;
	private final String[] names;
	private final ArrayList<View> houseViews = new ArrayList<View>();
	private final Random random = new Random();
	private String secondaryUnitId;
	private Timer timer;
	AdRefreshTask refreshTask;

	ViewFlipper flipper;
	View fallbackView;
	ShowNextRunnable showNextRunnable;
	boolean loaded;
	boolean flipEnabled = true;
	boolean startEnabled = true;
	boolean exitEnabled = true;
	boolean menuEnabled = true;
	String menuAd;
	View menuAdView;
	private View startAdView;

	public AdBanner(Activity activity, String adUnitId)
	{
		this.activity = activity;
		// The activity must be an ObbevelActivity whose settings are already set, since the
		// menu-ad lookup below reads them.
		settings = ((ObbevelActivity) activity).settings;
		links = activity.getResources().getStringArray(R.array.house_ad_links);
		// links and names are read by the same index, so the two arrays must match in order and
		// length.
		names = activity.getResources().getStringArray(R.array.house_ad_names);
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		adView.setAdListener(new BannerAdListener(this));
		// The menu offers the first house ad not yet clicked there.
		for (String link : links)
		{
			// The app id is the text after the first '=', e.g. "...?id=com.example.game" is looked
			// up as "menuad_com.example.game". A link with no '=' is used whole.
			if (menuAd == null && settings.get(adKeyPrefix + link.substring(link.indexOf("=") + 1), null) == null)
			{
				menuAd = link;
			}
		}
	}

	/** The unit of the full-screen ad. */
	public void setSecondaryUnitId(String unitId)
	{
		secondaryUnitId = unitId;
	}

	public String getSecondaryUnitId()
	{
		return secondaryUnitId;
	}

	/** The store link; the forwarder is the maker's server, which is not used. */
	static String getTarget()
	{
		return "market";
	}

	public boolean isAdFree()
	{
		return ObbevelActivity.adsDisabled || settings.isAdFree();
	}

	/**
	 * Puts the banner into the layout, with the start ad over it, and loads the first ad.
	 */
	public void attach(RelativeLayout layout)
	{
		flipper = new ViewFlipper(activity);
		flipper.setInAnimation(activity, android.R.anim.fade_in);
		flipper.addView(adView);
		for (int i = 0; i < links.length; i++)
		{
			houseViews.add(houseAd(new AnimatedAdView(this, activity), i, new BannerClickListener(this, links[i])));
		}
		// This needs at least one house ad link; an empty array throws here, and nextInt(0) below
		// would throw too.
		fallbackView = houseViews.get(0);
		layout.addView(flipper, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT));
		if (startEnabled && !isAdFree())
		{
			int i = random.nextInt(links.length);
			startAdView = houseAd(new AnimatedView(activity), i, new StartClickListener(this, links[i]));
			layout.addView(startAdView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		update(true);
	}

	/** Posts to the UI thread a fresh load if asked, and show or hide as the ad-free state says. */
	private void update(boolean refresh)
	{
		// Nothing is posted before attach has built the flipper.
		if (flipper != null)
		{
			boolean adFree = isAdFree();
			handler.post(new PendingAdActions(this, refresh && !adFree, !adFree, adFree));
		}
	}

	/** Each level done: the start ad goes and the banner loads a fresh ad. */
	public void onLevelComplete()
	{
		dismissStartAd();
		update(true);
	}

	void refresh()
	{
		adView.loadAd(new AdRequest.Builder().build());
	}

	/** Shows the banner and starts its flips, every 30 s. */
	void show()
	{
		flipper.setVisibility(View.VISIBLE);
		// Only one timer is ever made, so repeated show calls add no extra flips. It is a daemon
		// timer; the first run comes after 30000 ms.
		if (timer == null)
		{
			timer = new Timer(true);
			refreshTask = new AdRefreshTask(this);
			timer.schedule(refreshTask, 30000L, 30000L);
		}
	}

	/** Takes the banner and the start ad away, e.g. once ad removal is paid. */
	public void hide()
	{
		// Not attached on small screens.
		if (flipper != null)
		{
			flipper.setVisibility(View.GONE);
		}
		dismissStartAd();
		handler.removeCallbacks(showNextRunnable);
		if (timer != null)
		{
			timer.cancel();
			// Cleared because a cancelled Timer cannot be scheduled again; the next show makes a
			// new one.
			timer = null;
		}
	}

	/** A banner that never loaded shows the house ads instead. */
	void showFallback()
	{
		// The network ad view is removed, so only house ads flip from here on.
		flipper.removeAllViews();
		for (View view : houseViews)
		{
			flipper.addView(view);
		}
		// Fades the first house ad in; the end of each fade starts its 10 s on screen.
		flipper.setDisplayedChild(0);
	}

	/** The view just flipped to gets its full 10 s: flips still pending from earlier fades are dropped. */
	void onViewFlipped()
	{
		handler.removeCallbacks(showNextRunnable);
	}

	/** The clicked view stays: its pending flip is dropped. House ad clicks are tracked by their listener. */
	void registerClick(boolean networkAd)
	{
		handler.removeCallbacks(showNextRunnable);
		if (networkAd)
		{
			Tracker.getInstance().trackEvent("Ad", "Click", "Network");
		}
	}

	void dismissStartAd()
	{
		if (startAdView != null)
		{
			((ViewGroup) startAdView.getParent()).removeView(startAdView);
			startAdView = null;
		}
	}

	/** A house ad for the exit dialog; null once one was clicked, or for an ad-free player. */
	public View getExitAd()
	{
		if (!exitEnabled || isAdFree())
		{
			return null;
		}
		int i = random.nextInt(links.length);
		return houseAd(new AnimatedView(activity), i, new ExitClickListener(this, links[i]));
	}

	/** Whether the game menu has a house ad to offer, which gives the menu button its ad mark. */
	public boolean hasMenuAd()
	{
		return menuEnabled && menuAd != null && !isAdFree();
	}

	/** A view of the menu's house ad, or null when there is none. */
	public View getMenuAd()
	{
		if (!hasMenuAd())
		{
			return null;
		}
		// The menu link always comes from links, so its index also picks its name.
		int i = Arrays.asList(links).indexOf(menuAd);
		menuAdView = houseAd(new AnimatedView(activity), i,
			new MenuClickListener(this, menuAd.substring(menuAd.indexOf("=") + 1), menuAd));
		return menuAdView;
	}

	private View houseAd(AnimatedView view, int index, View.OnClickListener listener)
	{
		// names is indexed by the link's position, so it needs at least as many entries as links.
		view.setText(names[index]);
		view.setOnClickListener(listener);
		return view;
	}
}
