/*
 * Base activity of a tile game, built on the tracking activity, which also serves as the board
 * controller's host. In onCreate it installs the view factory, makes the interstitial loader and
 * posts the rest of the setup to run later. Host calls are forwarded to the abstract hooks each
 * game supplies: getCurrentPiece to nextTileType, advance to checkBoard, refresh to notifyTiles
 * and getDrawable to getTileDrawable. Option ids 300 to 308 start a new game, open dialogs and
 * menus, quit or buy ad removal. Back opens a confirm dialog instead of leaving.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vending.billing.Billing;
import com.obbevel.common.ads.AdBanner;
import com.obbevel.common.dialog.GameDialogs;
import com.obbevel.common.info.DialogFactory;
import com.obbevel.common.menu.OptionsMenu;
import com.obbevel.common.popup.MessagePopup;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.ui.CellImage;
import com.obbevel.common.ui.Tile;

import java.lang.reflect.Constructor;

/**
 * The framework's game activity: hosts the board, its dialogs, menus and ads; the game fills in
 * its board, tiles and sounds.
 */
public abstract class ObbevelActivity extends ObbevelCBAndTrackActivity implements GameActivityHost {

	/**
	 * A process-wide switch that InterstitialLoader and AdBanner.isAdFree read together with the
	 * player's ad-free setting; when it is set, ads are off for every instance.
	 */
	public static boolean adsDisabled;

	/** The options-menu item view class and constructor, looked up once by ActivityViewFactory. */
	static Class<?> viewClass;
	static Constructor<?> viewConstructor;
	/**
	 * The parameter types of the two-argument constructor that layout inflation calls on views,
	 * used when looking up viewConstructor.
	 */
	static final Class<?>[] viewConstructorParams = new Class[]{Context.class, AttributeSet.class};

	public GameSettings settings;
	public GameDialogs gameDialogs;
	/**
	 * GameMenu reads this field for the menu ad and InterstitialLoader reads it for the secondary
	 * unit id, so it has to be set before either of them runs.
	 */
	protected AdBanner adBanner;
	protected DisplayMetrics displayMetrics;
	protected Typeface typeface = Typeface.DEFAULT_BOLD;

	/**
	 * Holds the last menu shown so that hideMenu can dismiss it; it stays null until showMenu has
	 * run.
	 */
	GameMenu gameMenu;
	InterstitialLoader adLoader;

	public abstract String getGameKey();

	public abstract void setupBoard();

	public abstract void notifyTiles();

	public abstract Drawable getTileDrawable(CellImage cellImage);

	public abstract boolean checkBoard();

	public abstract CellImage nextTileType();

	protected abstract int getMusicResId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The factory is set before super.onCreate so that it is in place before any layout is
		// inflated; an inflater accepts a factory only once.
		getLayoutInflater().setFactory(new ActivityViewFactory(this));
		super.onCreate(savedInstanceState);
		adLoader = new InterstitialLoader(this);
		// The post makes the rest of the setup run on a later pass of the main loop, after
		// onCreate has returned.
		new Handler().post(new DeferredInitTask(this));
	}

	/**
	 * The largest text size, in sp, at which the button's label fits the button's laid-out width
	 * and its line the height, both less the padding that keeps it clear of the border.
	 */
	public static float getButtonTextSize(Button button) {
		ViewGroup.LayoutParams params = button.getLayoutParams();
		// Before layout, getWidth returns 0, so the width requested in the layout params is used
		// instead; the height is found the same way.
		int width = button.getWidth() > 0 || params == null ? button.getWidth() : params.width;
		int height = button.getHeight() > 0 || params == null ? button.getHeight() : params.height;
		width -= button.getPaddingLeft() + button.getPaddingRight();
		height -= button.getPaddingTop() + button.getPaddingBottom();
		float density = button.getResources().getDisplayMetrics().scaledDensity;
		Paint paint = new Paint(button.getPaint());
		String label = button.getText().toString();
		// The size steps down 1 sp at a time from 40 until the label's width and its line height
		// both fit; a label that first fits at 22 returns 22. The loop stops at 8 even if the
		// label still does not fit.
		float size = 40;
		paint.setTextSize(size * density);
		while (size > 8 && (paint.measureText(label) > width || paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top > height)) {
			size--;
			paint.setTextSize(size * density);
		}
		return size;
	}

	/** The splash picture: the game's name on a dark screen. */
	protected Bitmap createBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(20, 20, 60));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.YELLOW);
		paint.setTypeface(typeface);
		paint.setTextAlign(Paint.Align.CENTER);
		// Text size follows the bitmap's width: a splash 480 pixels wide gets 60-pixel text,
		// centred across with its baseline on the vertical middle.
		paint.setTextSize(width / 8f);
		canvas.drawText(getString(HelpStrings.appName), width / 2f, height / 2f, paint);
		return bitmap;
	}

	protected void prepareImage(ImageView image) {
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setBackgroundColor(Color.BLACK);
	}

	protected boolean hasAdMenu() {
		return adBanner.hasMenuAd();
	}

	/** Gives the board view the room under the header, centred across; the view sizes its cells to fit. */
	protected void setupBoardView(GridView view, LinearLayout header, Tile tiles) {
		// Integer division: 1080 pixels over 8 columns gives 135-pixel columns, and any remainder
		// is left unused.
		int cell = displayMetrics.widthPixels / tiles.getColumnCount();
		header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		view.setColumnWidth(cell);
		// A height of 0 with weight 1 gives the grid all the vertical room the header leaves.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		view.setLayoutParams(params);
	}

	public void startNewGame() {
		setupBoard();
	}

	public void showMenu() {
		gameMenu = new GameMenu();
		gameMenu.show(getFragmentManager(), "menu");
	}

	public void hideMenu() {
		// Needs an earlier showMenu, because gameMenu is null until then.
		gameMenu.dismiss();
	}

	/** Buys ad removal; the store's answer decides whether the ads go. */
	void removeAds() {
		// Only a true result stores the ad-free flag and hides the banner, which also cancels its
		// flip timer; a false result changes nothing but the message.
		if (Billing.purchase("remove_ads")) {
			settings.setAdFree(true);
			adBanner.hide();
			showMessage(getString(R.string.ads_removed), false);
		} else {
			showMessage(getString(R.string.ads_unpaid), false);
		}
	}

	void onAdDismissed() {
		Tracker.getInstance().trackEvent("Ad", "Closed", "Interstitial");
	}

	void adLoaded(int delay) {
		// InterstitialLoader.show itself checks that an ad was filled and that ads are still
		// allowed.
		adLoader.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		OptionsMenu.addMenuItems(menu, true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 300 to 308 are handled here and any other id goes to the superclass.
		switch (item.getItemId()) {
			case 300:
				startNewGame();
				return true;
			case 301:
				gameDialogs.showOptionsDialog();
				return true;
			case 302:
				gameDialogs.showGameOverDialog("classic");
				return true;
			case 303:
				DialogFactory.showHelp(HelpStrings.title, HelpStrings.message, HelpStrings.closeLabel);
				return true;
			case 304:
				DialogFactory.showAbout();
				return true;
			case 305:
				showDialog(200);
				return true;
			case 306:
				showMenu();
				return true;
			case 307:
				// The quit listener is reused with a null view, since no button was pressed.
				new QuitClickListener(this).onClick(null);
				return true;
			case 308:
				removeAds();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Back asks before the game is left, with the exit ad while there is one. */
	@Override
	public void onBackPressed() {
		// The superclass is never called, so back alone never finishes the activity; leaving
		// depends on ExitConfirmListener.
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.exit_title);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button yes = new Button(this);
		yes.setText(R.string.exit_yes);
		yes.setOnClickListener(new ExitConfirmListener(this, dialog));
		layout.addView(yes);
		Button no = new Button(this);
		no.setText(R.string.exit_no);
		no.setOnClickListener(new DialogCloseListener(this, dialog));
		layout.addView(no);
		// Null when ads are off or exit ads are disabled, and then the dialog holds only the two
		// buttons.
		View exitAd = adBanner.getExitAd();
		if (exitAd != null) {
			layout.addView(exitAd);
		}
		dialog.setContentView(layout);
		dialog.show();
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showMessage(String message, boolean useLongDelay) {
		MessagePopup.showToast(this, getWindow().getDecorView(), message, typeface);
	}

	@Override
	public void refresh() {
		notifyTiles();
	}

	@Override
	public Typeface getTitleTypeface() {
		return typeface;
	}

	@Override
	public Typeface getBodyTypeface() {
		return typeface;
	}

	@Override
	public Typeface getTypeface() {
		return typeface;
	}

	@Override
	public Drawable getDrawable(CellImage image) {
		return getTileDrawable(image);
	}

	/** Whether the game goes on after a move: while its screen is not being closed. */
	@Override
	public boolean canContinue() {
		// BoardController.update checks this only when no tile moved, so an activity that is
		// finishing starts no further round through advance.
		return !isFinishing();
	}

	@Override
	public void advance() {
		checkBoard();
	}

	@Override
	public CellImage getCurrentPiece() {
		// BoardController.refillFromSide calls this once for each empty cell it fills, so
		// nextTileType is asked anew each time; a BOMB result becomes a bonus tile.
		return nextTileType();
	}
}
