/*
 * Robolectric tests for the header's game menu fragment, the options menu and the exit dialog on
 * Upcoming. Each test starts a fresh activity and idles four seconds. clickMenu opens the menu
 * with the header button and clicks the child at an index, and find locates a dialog view by its
 * text. The After hook clears the static paid flag and restricted mode so that state set by one
 * test does not reach the next.
 */
package com.obbevel.upcoming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.View;
import com.android.vending.billing.Billing;
import com.obbevel.common.BoardController;
import com.obbevel.common.HelpStrings;
import com.obbevel.common.ObbevelPlayActivity;
import com.obbevel.common.ViewIds;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The game menu, the options menu and leaving the game. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	Upcoming up;

	@Before
	public void start() {
		up = Robolectric.buildActivity(Upcoming.class).setup().get();
		idle();
	}

	@After
	public void unpaid() {
		Billing.setPaid(false);
		ObbevelCBAndTrackActivity.restrictedMode = false;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
	}

	DialogFragment menu() {
		// The menu is looked up by its fragment tag; the lookup gives null if it was never added.
		return (DialogFragment) up.getFragmentManager().findFragmentByTag("menu");
	}

	/** Opens the game menu with the header's button and clicks its button at the index. */
	DialogFragment clickMenu(int index) {
		up.menuButton.performClick();
		idle();
		DialogFragment menu = menu();
		// Asserting visibility first makes a menu that failed to open fail here, before a child is
		// clicked.
		assertTrue(menu.isVisible());
		((ViewGroup) menu.getView()).getChildAt(index).performClick();
		idle();
		return menu;
	}

	String latestAlertTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void gameMenuButtonsDoTheirJobs() {
		BoardController before = up.controller;
		// Child order as these checks read it: 0 replaces the controller, 1 opens options, 2 the
		// game-over dialog, 3 help, 4 about, 5 ad removal, and 6 closes the menu.
		clickMenu(0);
		assertNotSame(before, up.controller);
		clickMenu(1);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.sound_checkbox));
		clickMenu(2);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.game_over_title));
		clickMenu(3);
		assertEquals(up.getString(HelpStrings.title), latestAlertTitle());
		clickMenu(4);
		assertEquals(up.getString(com.obbevel.common.R.string.about_title), latestAlertTitle());
		clickMenu(5);
		// Without a paid purchase, ad removal leaves the upcoming1 settings not ad-free.
		assertFalse(new GameSettings(up, "upcoming1").isAdFree());
		assertFalse(clickMenu(6).isVisible());
		assertFalse(up.isFinishing());
	}

	@Test
	public void paidAdRemovalMakesThePlayerAdFree() {
		// Paid is set before the click, so ad removal marks the player ad-free.
		Billing.setPaid(true);
		clickMenu(5);
		assertTrue(new GameSettings(up, "upcoming1").isAdFree());
	}

	@Test
	public void optionsMenuOffersEachJob() {
		Menu options = new RoboMenu(up);
		up.onCreateOptionsMenu(options);
		// Nine items appear normally and eight in restricted mode.
		assertEquals(9, options.size());
		ObbevelCBAndTrackActivity.restrictedMode = true;
		options = new RoboMenu(up);
		up.onCreateOptionsMenu(options);
		assertEquals(8, options.size());

		BoardController before = up.controller;
		// The items answer to ids 300 to 308 and are clicked directly, without the menu being
		// shown.
		shadowOf(up).clickMenuItem(300);
		assertNotSame(before, up.controller);
		shadowOf(up).clickMenuItem(301);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.hint_checkbox));
		shadowOf(up).clickMenuItem(302);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.game_over_text));
		shadowOf(up).clickMenuItem(303);
		assertEquals(up.getString(HelpStrings.title), latestAlertTitle());
		shadowOf(up).clickMenuItem(304);
		assertEquals(up.getString(com.obbevel.common.R.string.about_title), latestAlertTitle());
		shadowOf(up).clickMenuItem(305);
		assertNotNull(find(ShadowDialog.getLatestDialog(), up.getString(R.string.help_content)));
		shadowOf(up).clickMenuItem(308);
		assertFalse(new GameSettings(up, "upcoming1").isAdFree());
		// 306 reopens the game menu, which hideMenu closes before 307 finishes the activity.
		shadowOf(up).clickMenuItem(306);
		idle();
		assertTrue(menu().isVisible());
		up.hideMenu();
		idle();
		shadowOf(up).clickMenuItem(307);
		assertTrue(up.isFinishing());
	}

	@Test
	public void backAsksThenNoStaysAndYesLeaves() {
		// Back opens an exit dialog: its no button closes the dialog and the activity stays, its
		// yes button finishes the activity.
		up.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		find(exit, up.getString(com.obbevel.common.R.string.exit_no)).performClick();
		assertFalse(exit.isShowing());
		assertFalse(up.isFinishing());
		up.onBackPressed();
		exit = ShadowDialog.getLatestDialog();
		find(exit, up.getString(com.obbevel.common.R.string.exit_yes)).performClick();
		assertTrue(up.isFinishing());
	}

	View find(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// found.get(0) throws when no view carries the text, which fails the test at this point.
		return found.get(0);
	}

	@Test
	public void playActivityRestylesItsMenuItemViews() {
		ObbevelPlayActivity play = Robolectric.buildActivity(ObbevelPlayActivity.class).setup().get();
		// The play activity and Upcoming install different inflater factories, checked by simple
		// class name.
		assertEquals("PlayActivityViewFactory", play.getLayoutInflater().getFactory().getClass().getSimpleName());
		assertEquals("ActivityViewFactory", up.getLayoutInflater().getFactory().getClass().getSimpleName());
	}
}
