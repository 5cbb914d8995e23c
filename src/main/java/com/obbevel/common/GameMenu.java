/*
 * A dialog fragment that builds the in-game menu in code as a vertical column of buttons. Each
 * button's label is a string resource and its click is handed to its own listener together with
 * the activity, and all but quit also get the dialog. The menu's house ad goes below the buttons
 * when the ad banner has one.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The in-game menu: one button per job, each handled by its listener with the activity and the
 * menu's dialog, and the menu ad while one is on offer.
 */
public final class GameMenu extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast requires the host activity to be an ObbevelActivity; the listeners and adBanner
		// are taken from it.
		ObbevelActivity activity = (ObbevelActivity) getActivity();
		Dialog dialog = getDialog();
		// The title uses the same string id as option 306, which is the option that opens this
		// menu.
		dialog.setTitle(HelpStrings.menuTitle306);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Buttons stack from top to bottom in the order of these calls, so the order here is the
		// order on screen.
		addButton(layout, HelpStrings.menuTitle300, new NewGameClickListener(activity, dialog));
		addButton(layout, HelpStrings.menuTitle301, new SettingsClickListener(activity, dialog));
		addButton(layout, HelpStrings.menuTitle302, new HighscoresClickListener(activity, dialog));
		addButton(layout, HelpStrings.menuTitle303, new HelpClickListener(activity, dialog));
		addButton(layout, HelpStrings.menuTitle304, new AboutClickListener(activity, dialog));
		addButton(layout, HelpStrings.menuTitle308, new NoAdsClickListener(activity, dialog));
		addButton(layout, HelpStrings.menuTitle307, new QuitClickListener(activity));
		// getMenuAd builds a new view on each call and returns null when no unclicked house ad is
		// left or ads are off, so the ad is appended under quit only in the other case.
		View menuAd = activity.adBanner.getMenuAd();
		if (menuAd != null) {
			layout.addView(menuAd);
		}
		return layout;
	}

	private static void addButton(LinearLayout layout, int label, View.OnClickListener listener) {
		Button button = new Button(layout.getContext());
		// label is a string resource id, so setText(int) looks the text up in the resources.
		button.setText(label);
		button.setOnClickListener(listener);
		layout.addView(button);
	}
}
