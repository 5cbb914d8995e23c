/*
 * Runs an Android tile-matching game screen. It builds a header (menu button, score bar, level
 * progress bar, level label and direction icon) above a six-column grid of tiles, then reacts to
 * taps on those tiles. A tap on a same-image group of three or more, or on a bomb, fades those
 * tiles out, adds score and posts a delayed refresher. checkBoard then rescans the board, marks
 * groups too small to play, and either refills, re-enables input or ends the game when a full
 * board has no move. The controller's bonus-use count drives the level label, the number of ball
 * colors and when rocks and bombs appear.
 */
package com.obbevel.upcoming;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.obbevel.common.BoardController;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ads.AdBanner;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.info.DialogFactory;
import com.obbevel.common.dialog.GameDialogs;
import com.obbevel.common.popup.MessagePopup;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.score.ScoreBar;
import com.obbevel.common.session.GameSession;
import com.obbevel.common.sound.MusicManager;
import com.obbevel.common.sound.SoundEffect;
import com.obbevel.common.sound.SoundManager;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.ui.BaseTile;
import com.obbevel.common.ui.BlockTile;
import com.obbevel.common.ui.CellImage;
import com.obbevel.common.ui.NormalTile;
import com.obbevel.common.ui.Tile;
import com.obbevel.common.ui.TileGrid;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Overrides the hooks of ObbevelActivity: tile drawables, sound ids, the next tile type, board
 * checks and tile notifications. settings, gameDialogs, adBanner, displayMetrics and typeface are
 * used here without being declared, so they come from ObbevelActivity.
 */
public class Upcoming extends ObbevelActivity
{
    public static int unsetIndex = -1;
    public static int firstIndex = 1;

    /**
     * Grid width in tiles. The board model is built from columnCount + 1 and columnCount (7 and
     * 6). Each refill is given the screen width divided by this value as the cell size, e.g. 720
     * px / 6 = 120 px.
     */
    public static int columnCount = 6;

    public LinearLayout rootLayout;

    public int          textColor   = Color.YELLOW;
    public int          accentColor = Color.GREEN;
    public int          maxProgress = 100;
    /**
     * Base number of ball colors before any level threshold applies. nextTileType adds one per
     * threshold reached, up to 11 colors.
     */
    private int ballTypeCount = 4;

    /**
     * Board model shared by the controller, the TileGrid adapter and both group searches.
     * setupBoard replaces it on every call.
     */
    Tile tiles = null;

    /**
     * This initial controller is replaced in setupBoard before the board is used.
     */
    BoardController controller = new BoardController(this);

    ImageView menuButton = null;

    /**
     * Cleared when the game-over dialog is shown. Nothing in this class sets it back to true.
     */
    boolean gameActive = true;

    /**
     * Result of the last checkBoard. It holds the largest group of three or more, or a one-tile
     * list with a bomb when the scan met a bomb before any playable group and no larger group
     * followed. Null means no move was found.
     */
    ArrayList bombGroup = null;

    private TextView levelText;

    ImageView directionIcon;

    private ProgressBar progressBar;

    private ScoreBar            scoreBar;

    TileGrid tileGrid;

    private LinearLayout headerLayout;
    /**
     * Lazily created drawable cache. getTileDrawable and getSoundId recreate it if it is null.
     */
    private SpriteCache  spriteCache;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        super.onCreate(savedInstanceState);

        spriteCache = new SpriteCache(this);

        // Registers under the same key that GameSettings receives below, so both refer to this
        // game by one name.
        ActivityRegistry.register(this, "upcoming1");

        MusicManager.getInstance().init(this);

        SoundManager.getInstance().init(this, R.raw.music);

        GameSession.getInstance().init(this);

        // Settings must exist before GameDialogs, which is built from them. The ad banner must
        // exist before setupBoard reads its ad-free state.
        settings = new GameSettings(this, "upcoming1");

        gameDialogs = new GameDialogs(settings);

        adBanner = new AdBanner(this, "YOUR_BANNER_AD_UNIT_ID");

        adBanner.setSecondaryUnitId("YOUR_SECONDARY_AD_UNIT_ID");

        scoreBar = new ScoreBar();

        // The content view has to be set before any findViewById call below, or the root, ad and
        // splash layouts would come back null.
        setContentView(R.layout.main);

        // Screen metrics are read once here. setupBoard uses widthPixels for the menu button, the
        // direction icon and the refill cell size, so it cannot run before this.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        rootLayout = (LinearLayout) findViewById(R.id.l);

        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.FILL_VERTICAL);

        // The banner is attached only on screens at least 320 px tall. Shorter screens never
        // attach the ad container.
        if (displayMetrics.heightPixels >= 320)
        {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adLayout);
            adBanner.attach(adContainer);
        }

        setupBoard();

        LinearLayout splashLayout = (LinearLayout) findViewById(R.id.l2);
        ImageView    img          = new ImageView(this);
        // createBitmap and prepareImage come from the base activity. An OutOfMemoryError or any
        // exception leaves the image empty, but the view is still added and faded, so startup
        // continues without a splash picture.
        try
        {
            Bitmap bmp = createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels);
            img.setImageBitmap(bmp);
            prepareImage(img);
        }
        catch (OutOfMemoryError e)
        {
        }
        catch (Exception e)
        {
        }
        splashLayout.addView(img, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
        // The platform fade-out animation is stretched to 3000 ms. FadeOutListener is given the
        // splash layout and handles what happens when the fade ends.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOutAnimation.setDuration(3000);
        fadeOutAnimation.setAnimationListener(new FadeOutListener(this, splashLayout));
        splashLayout.startAnimation(fadeOutAnimation);
    }

    /**
     * Shows the help dialog under the welcome title, then records a start event with the current
     * settings.
     */
    protected final void showWelcome()
    {
        DialogFactory.showHelp(R.string.welcome, R.string.help_content, R.string.dialog_ok);
        Tracker.trackStart(settings);
    }

    @Override
    public final String getGameKey()
    {
        return "huyracbskaotperstanf";
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;

        switch (id)
        {
            case 200:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.help);
                dialog.setTitle(R.string.help);
                dialog.setCanceledOnTouchOutside(true);
                break;
        }
        return dialog;
    }

    @Override
    public final void setupBoard()
    {
        // A Handler created without a looper argument posts to this thread's looper. The task
        // therefore runs after setupBoard and the current message finish, once the views added
        // below are in the layout.
        Handler handler = new Handler();
        handler.post(new PostLayoutTask(this));

        //Init board controller

        controller = new BoardController(this);

        // A fresh controller and board are created on each call. Score and bonus counts read later
        // in this method come from the new controller.
        tiles = new Tile(columnCount + 1, columnCount);
        controller.setBoard(tiles);

        // Removes the previous header and grid, so calling setupBoard again rebuilds the screen
        // instead of stacking a second board.
        rootLayout.removeAllViews();

        headerLayout = new LinearLayout(this);
        headerLayout.setHorizontalGravity(Gravity.CENTER);
        headerLayout.setPadding(2, 2, 2, 2);

        headerLayout.removeAllViews();

        final TableLayout headerTable = new TableLayout(this);
        headerTable.setStretchAllColumns(true);

        final TableRow headerRow = new TableRow(this);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);

        menuButton = new ImageView(this);

        int menuResId = R.drawable.b_menu;

        // add Ad flag
        if (!adBanner.isAdFree() && hasAdMenu())
        {
            menuResId = R.drawable.b_menu_ad;
        }

        menuButton.setBackgroundDrawable(getResources().getDrawable(menuResId));
        menuButton.setOnClickListener(new MenuClickListener(this));

        // The menu button is sized from the screen width, e.g. on a 720 px wide screen it is 120
        // px wide and 180 px tall.
        headerRow.addView(menuButton, displayMetrics.widthPixels / 6, displayMetrics.widthPixels / 4);

        // The score bar joins the header row and shows the new controller's score.
        scoreBar.attach(headerRow, controller.getScore());

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);

        // RoundRectShape takes two radii per corner, so eight 5 px values round all four corners
        // of both the track and the fill.
        float[] outerRadii = new float[]{5, 5, 5, 5, 5, 5, 5, 5};

        ShapeDrawable progressShape = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        progressShape.getPadding(new Rect(0, 35, 0, 25));

        ShapeDrawable trackShape = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        trackShape.getPaint().setColor(Color.GRAY);
        trackShape.getPadding(new Rect(0, 35, 0, 25));

        progressShape.getPaint().setColor(Color.parseColor("yellow"));

        Drawable[] layers = new Drawable[2];

        // The yellow fill is wrapped in a left-anchored horizontal ClipDrawable. The ProgressBar
        // sets its level from the progress value, so progress 40 of 100 reveals the left 40
        // percent over the gray track.
        ClipDrawable clipProgressDrawable = new ClipDrawable(progressShape, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        layers[0] = trackShape;
        layers[1] = clipProgressDrawable;

        LayerDrawable progressDrawable = new LayerDrawable(layers);

        // The ProgressBar finds its layers by these ids. Without android.R.id.progress on the clip
        // layer, progress changes would not clip the yellow fill.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);
        progressDrawable.setBounds(0, 30, 0, 20);

        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setProgress(0);

        // The bar is a fixed 80 by 8 px, not scaled with screen width like the icons.
        headerRow.addView(progressBar, 80, 8);

        levelText = new TextView(this);
        levelText.setGravity(Gravity.CENTER_HORIZONTAL);
        levelText.setTextSize(18);
        levelText.setTypeface(typeface);
        levelText.setTextColor(textColor);

        // The level shown is bonus uses plus one, e.g. 0 uses shows level 1. The number is
        // formatted into the R.string.level pattern with a leading space.
        String levelStr = String.format(getResources().getString(R.string.level), controller.getBonusUses() + 1);
        levelText.setText(" " + levelStr);

        headerRow.addView(levelText);

        directionIcon = new ImageView(this);
        directionIcon.setImageDrawable(getResources().getDrawable(R.drawable.dirup));
        // The direction icon is square and sized from the width, e.g. 720 / 6 - 7 = 113 px per
        // side. UpClickListener handles taps on it.
        headerRow.addView(directionIcon, displayMetrics.widthPixels / 6 - 7, displayMetrics.widthPixels / 6 - 7);
        directionIcon.setOnClickListener(new UpClickListener(this));

        headerTable.addView(headerRow);

        headerLayout.addView(headerTable);
        rootLayout.addView(headerLayout);

        BoardView gridView = new BoardView(this, this);

        // The base activity's setupBoardView receives the header and the board model along with
        // the grid view.
        setupBoardView(gridView, headerLayout, tiles);

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // TRANSPARENT

        gridView.setNumColumns(columnCount);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        // The board is filled before TileGrid wraps it, so the adapter's first pass already sees
        // populated tiles.
        controller.fillBoard(tiles);

        tileGrid = new TileGrid(tiles);

        gridView.setAdapter(tileGrid);

        // The controller is handed the adapter so it can work with the grid's views.
        controller.setBoardView(tileGrid);

        rootLayout.addView(gridView);

        rootLayout.invalidate();

        // Unlocks input and shows the direction icon before the first refill. checkBoard then
        // inspects the resulting board, and refresh comes from the base activity.
        controller.setAnimating(false);
        setDirectionHidden(false);

        controller.refillFromSide(displayMetrics.widthPixels / Upcoming.columnCount);

        SoundManager.getInstance().playMusic();

        checkBoard();

        refresh();
    }

    @Override
    public final void notifyTiles()
    {
        // Tells the adapter its data changed, so the GridView rebinds every tile view from the
        // board model.
        tileGrid.notifyDataSetChanged();
    }

    /**
     * Builds a non-cancelable dialog, so only the OK button, through OkClickListener, closes it.
     * nextTileType calls this with 0 for the first rock and 1 for the first bomb.
     */
    private void showBonusDialog(int bonus)
    {
        int titleId;
        int messageId;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A bonus of 3 shows the welcome title; every other bonus shows the bonus-discovery title.
        // Values above 3 fall back to the BONUS_4 icon and the help text.
        if (bonus == 3)
        {
            titleId = R.string.welcome;
        }
        else
        {
            titleId = R.string.bonus_discovery;
        }

        CellImage cellImage = CellImage.BONUS_4;
        // The bonus code picks icon and text: 0 gives the rock icon with bonus1, 1 the bomb icon
        // with bonus2, 2 the BONUS_0 icon with bonus3, and 3 the BONUS_1 icon with the help text.
        if (bonus == 0)
        {
            cellImage = CellImage.ROCK;
            messageId = R.string.bonus1;
        }
        else if (bonus == 1)
        {
            cellImage = CellImage.BOMB;
            messageId = R.string.bonus2;
        }
        else if (bonus == 2)
        {
            cellImage = CellImage.BONUS_0;
            messageId = R.string.bonus3;
        }
        else if (bonus == 3)
        {
            cellImage = CellImage.BONUS_1;
            messageId = R.string.help_content;
        }
        else
        {
            messageId = R.string.help_content;
        }
        builder.setTitle(titleId).setMessage(messageId).setCancelable(false);
        // The icon comes from the shared drawable cache, so it is the same Drawable object the
        // grid receives for that image.
        builder.setIcon(getTileDrawable(cellImage));
        builder.setPositiveButton(R.string.dialog_ok, new OkClickListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public final Drawable getTileDrawable(CellImage cellImage)
    {
        if (spriteCache == null)
        {
            spriteCache = new SpriteCache(this);
        }
        SpriteCache cache  = spriteCache;
        Drawable    result;
        switch (cellImage)
        {
            case TRANS:
                if (cache.trans == null)
                {
                    cache.trans = cache.context.getResources().getDrawable(R.drawable.trans);
                }
                result = cache.trans;
                break;
            case SHADOW:
                if (cache.shadow == null)
                {
                    cache.shadow = cache.context.getResources().getDrawable(R.drawable.shadow);
                }
                result = cache.shadow;
                break;
            case BONUS_0:
                if (cache.bonus0 == null)
                {
                    cache.bonus0 = cache.context.getResources().getDrawable(R.drawable.bonus_0);
                }
                result = cache.bonus0;
                break;
            // BONUS_1 resolves to the dirup resource, the same picture as the header's direction
            // icon. The header holds its own separately loaded Drawable, though.
            case BONUS_1:
                if (cache.dirup == null)
                {
                    cache.dirup = cache.context.getResources().getDrawable(R.drawable.dirup);
                }
                result = cache.dirup;
                break;
            case BONUS_2:
                if (cache.bonus2 == null)
                {
                    cache.bonus2 = cache.context.getResources().getDrawable(R.drawable.bonus_2);
                }
                result = cache.bonus2;
                break;
            case BONUS_3:
                if (cache.bonus3 == null)
                {
                    cache.bonus3 = cache.context.getResources().getDrawable(R.drawable.bonus_3);
                }
                result = cache.bonus3;
                break;
            case BONUS_4:
                if (cache.bonus4 == null)
                {
                    cache.bonus4 = cache.context.getResources().getDrawable(R.drawable.bonus_4);
                }
                result = cache.bonus4;
                break;
            case SELECTION:
                if (cache.selection == null)
                {
                    cache.selection = cache.context.getResources().getDrawable(R.drawable.selection);
                }
                result = cache.selection;
                break;
            case BALL_0:
                if (cache.ball0 == null)
                {
                    cache.ball0 = cache.context.getResources().getDrawable(R.drawable.ball_0);
                }
                result = cache.ball0;
                break;
            case BALL_1:
                if (cache.ball1 == null)
                {
                    cache.ball1 = cache.context.getResources().getDrawable(R.drawable.ball_1);
                }
                result = cache.ball1;
                break;
            case BALL_2:
                if (cache.ball2 == null)
                {
                    cache.ball2 = cache.context.getResources().getDrawable(R.drawable.ball_2);
                }
                result = cache.ball2;
                break;
            case BALL_3:
                if (cache.ball3 == null)
                {
                    cache.ball3 = cache.context.getResources().getDrawable(R.drawable.ball_3);
                }
                result = cache.ball3;
                break;
            case BALL_4:
                if (cache.ball4 == null)
                {
                    cache.ball4 = cache.context.getResources().getDrawable(R.drawable.ball_4);
                }
                result = cache.ball4;
                break;
            case BALL_5:
                if (cache.ball5 == null)
                {
                    cache.ball5 = cache.context.getResources().getDrawable(R.drawable.ball_5);
                }
                result = cache.ball5;
                break;
            case BALL_6:
                if (cache.ball6 == null)
                {
                    cache.ball6 = cache.context.getResources().getDrawable(R.drawable.ball_6);
                }
                result = cache.ball6;
                break;
            case BALL_7:
                if (cache.ball7 == null)
                {
                    cache.ball7 = cache.context.getResources().getDrawable(R.drawable.ball_7);
                }
                result = cache.ball7;
                break;
            case BALL_8:
                if (cache.ball8 == null)
                {
                    cache.ball8 = cache.context.getResources().getDrawable(R.drawable.ball_8);
                }
                result = cache.ball8;
                break;
            case BALL_9:
                if (cache.ball9 == null)
                {
                    cache.ball9 = cache.context.getResources().getDrawable(R.drawable.ball_9);
                }
                result = cache.ball9;
                break;
            case BALL_10:
                if (cache.ball10 == null)
                {
                    cache.ball10 = cache.context.getResources().getDrawable(R.drawable.ball_10);
                }
                result = cache.ball10;
                break;
            case BALL_11:
                if (cache.ball11 == null)
                {
                    cache.ball11 = cache.context.getResources().getDrawable(R.drawable.ball_11);
                }
                result = cache.ball11;
                break;
            case ROCK:
                if (cache.rock == null)
                {
                    cache.rock = cache.context.getResources().getDrawable(R.drawable.rock);
                }
                result = cache.rock;
                break;
            case BOMB:
                if (cache.bomb == null)
                {
                    cache.bomb = cache.context.getResources().getDrawable(R.drawable.bomb);
                }
                result = cache.bomb;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * Scans the whole board for the best move and updates which tiles are marked unplayable. The
     * outcome is stored in bombGroup and decides between game over, a refill, or re-enabling
     * input.
     */
    @Override
    public final boolean checkBoard()
    {
        notifyTiles();

        ArrayList biggestGroup;

        ArrayList group = null;
        ArrayList checkedTiles = null;
        bombGroup = null;

        // Every tile already placed in a group is recorded, so the flood fill never repeats for
        // another member of the same group.
        checkedTiles = new ArrayList();
        ArrayList unplayable = new ArrayList();
        biggestGroup = null;

        int bigCount = 0;

        // The scan goes row by row. getTile takes the column first, then the row.
        for (int r = 0; r < tiles.getRowCount(); r++)
        {
            for (int c = 0; c < tiles.getColumnCount(); c++)
            {
                BaseTile tile = tiles.getTile(c, r);
                // Only unlocked NormalTiles start a search. Their groups may still take in locked
                // neighbours, since collectGroup does not check the lock.
                if (tile instanceof NormalTile && !checkedTiles.contains(tile) && !tile.isLocked())
                {
                    CellImage image = tile.getImage();
                    group = collectGroup(tile, null, image);
                    checkedTiles.addAll(group);
                    // A strict greater-than keeps the earlier group on a tie, e.g. of two groups
                    // of four, the first one scanned stays the biggest.
                    if (group.size() > bigCount && group.size() >= 3)
                    {
                        bigCount = group.size();
                        biggestGroup = group;
                    }
                    // Groups under three are gathered to be marked. Groups of three or more have
                    // the mark cleared, so a tile that became playable loses its mark.
                    if (group.size() < 3)
                    {
                        unplayable.addAll(group);
                    }
                    else
                    {
                        unhighlightTiles(group);
                    }
                }
                else if (tile.getImage() == CellImage.BOMB && biggestGroup == null)
                {
                    biggestGroup = new ArrayList();
                    biggestGroup.add(tile);
                }
            }
        }

        // Unplayable tiles are marked after the full scan, then the grid is rebound a second time
        // to show the new marks.
        highlightTiles(unplayable);
        notifyTiles();

        bombGroup = biggestGroup;

        // Null means no group of three and no bomb was found, so the player has no move.
        if (bombGroup == null)
        {
            // A full board with no move ends the game. The session is triggered, music stops,
            // gameActive is cleared, and the score dialog gets the bonus-use count as text.
            if (tiles.isFull())
            {
                GameSession.getInstance().trigger();

                SoundManager.getInstance().stopMusic();

                gameActive = false;
                gameDialogs.showScoreDialog(controller, controller.getBonusUses() + "");
            }
            else
            {
                // With room left, more tiles come in from the side, using the cell width as above.
                controller.refillFromSide(displayMetrics.widthPixels / Upcoming.columnCount);
            }
        }
        else
        {
            // A move exists, so input is unlocked. The direction icon is shown again only while
            // the board still has room.
            controller.setAnimating(false);

            if (!tiles.isFull())
            {
                setDirectionHidden(false);
            }
        }

        // Always returns false. The outcome is read from bombGroup and the side effects above.
        return false;
    }

    /**
     * Static package-level route to the private setter, for classes in this package that hold a
     * reference to the activity.
     */
    static void hideDirection(Upcoming upcoming)
    {
        upcoming.setDirectionHidden(true);
    }

    private void setDirectionHidden(boolean hidden)
    {
        // INVISIBLE keeps the icon's space in the header row, so the other header views do not
        // shift when it hides.
        directionIcon.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Adds to the controller's combo score and moves the level bar. Returns true when the combo
     * reaches the current level's threshold.
     */
    protected final boolean addScore(int score)
    {
        boolean win = false;

        controller.addComboScore(score);

        // The threshold grows ten points per level: 0 uses needs 20, 2 uses needs 40.
        int total = (controller.getBonusUses()) * 10 + 20;

        // Integer percent of the threshold, e.g. combo 15 with threshold 20 gives 75. Combo 41
        // with threshold 40 gives 102, which counts as reaching it.
        int progress = controller.getComboScore() * 100 / total;

        if (progress >= 100)
        {
            // On reaching the threshold, the bonus-use count rises, the combo resets and the bar
            // is set to 0 right after 100 in the same pass, so the next level starts from an empty
            // bar.
            progressBar.setProgress(100);

            controller.incrementBonusUses();
            controller.resetComboScore();

            progressBar.setProgress(0);

            String levelStr = String.format(getResources().getString(R.string.level), controller.getBonusUses() + 1);
            levelText.setText(" " + levelStr);

            // The ad banner is told about every completed level.
            adBanner.onLevelComplete();

            win = true;
        }
        else
        {
            progressBar.setProgress(progress);
        }

        return win;
    }

    @Override
    public final Context getContext()
    {
        return this;
    }

    @Override
    public final int getSoundId(SoundEffect soundEffect)
    {
        int soundId = R.raw.blow;
        if (spriteCache == null)
        {
            spriteCache = new SpriteCache(this);
        }
        switch (soundEffect)
        {
            case SWAP:
                break;
            case MATCH:
                break;
            case FALL:
                soundId = R.raw.fall_down;
                break;
            case LOSE:
                soundId = R.raw.gameover;
                break;
            case GAME_OVER:
                soundId = R.raw.gameover;
                break;
            default:
                soundId = 0;
        }
        return soundId;
    }

    @Override
    public final CellImage nextTileType()
    {
        // each reached threshold adds one more ball color
        boolean fifthColor = controller.getBonusUses() >= 2;
        boolean sixthColor = controller.getBonusUses() >= 5;
        boolean seventhColor = controller.getBonusUses() >= 8;
        boolean eighthColor = controller.getBonusUses() >= 11;
        boolean ninthColor = controller.getBonusUses() >= 14;
        boolean tenthColor = controller.getBonusUses() >= 17;
        boolean eleventhColor = controller.getBonusUses() >= 20;

        // Example: 6 bonus uses passes the thresholds at 2 and 5, so colorCount is 4 + 2 = 6 and
        // balls BALL_0 to BALL_5 can appear.
        int colorCount = ballTypeCount;
        if (fifthColor)
        {
            colorCount++;
        }
        if (sixthColor)
        {
            colorCount++;
        }
        if (seventhColor)
        {
            colorCount++;
        }
        if (eighthColor)
        {
            colorCount++;
        }
        if (ninthColor)
        {
            colorCount++;
        }
        if (tenthColor)
        {
            colorCount++;
        }
        if (eleventhColor)
        {
            colorCount++;
        }

        CellImage cellImage = CellImage.BALL_0;

        // Math.random is below 1, so colorIndex runs from 0 to colorCount - 1. It is drawn even
        // when a rock or bomb is chosen, and then discarded.
        int colorIndex    = (int) (Math.random() * colorCount);
        // specialIndex is uniform over 0 to 4 + bonus uses. Each special therefore has chance 1 /
        // (5 + uses), e.g. 1/9 for a rock at 4 uses and 1/12 for a bomb at 7 uses.
        int specialIndex  = (int) (Math.random() * (5 + controller.getBonusUses()));
        boolean rock = specialIndex == 2 && controller.getBonusUses() >= 4;
        boolean bomb = specialIndex == 1 && controller.getBonusUses() >= 7;
        // Rock needs index 2 and bomb needs index 1, so at most one of them applies to a given
        // tile.
        if (rock)
        {
            // The introduced flag is stored before the dialog is shown, so the introduction
            // appears only for the first rock. Bombs follow the same pattern below.
            if (!settings.isRockIntroduced())
            {
                settings.useRock();
                showBonusDialog(0);
            }
            cellImage = CellImage.ROCK;
        }
        else if (bomb)
        {
            if (!settings.isBombIntroduced())
            {
                settings.useBomb();
                showBonusDialog(1);
            }
            cellImage = CellImage.BOMB;
        }
        else
        {
            // colorIndex maps directly to BALL_n. With 4 colors only BALL_0 to BALL_3 are
            // reachable.
            if (colorIndex == 0)
            {
                cellImage = CellImage.BALL_0;
            }
            else if (colorIndex == 1)
            {
                cellImage = CellImage.BALL_1;
            }
            else if (colorIndex == 2)
            {
                cellImage = CellImage.BALL_2;
            }
            else if (colorIndex == 3)
            {
                cellImage = CellImage.BALL_3;
            }
            else if (colorIndex == 4)
            {
                cellImage = CellImage.BALL_4;
            }
            else if (colorIndex == 5)
            {
                cellImage = CellImage.BALL_5;
            }
            else if (colorIndex == 6)
            {
                cellImage = CellImage.BALL_6;
            }
            else if (colorIndex == 7)
            {
                cellImage = CellImage.BALL_7;

            }
            else if (colorIndex == 8)
            {
                cellImage = CellImage.BALL_8;
            }
            else if (colorIndex == 9)
            {
                cellImage = CellImage.BALL_9;
            }
            else if (colorIndex == 10)
            {
                cellImage = CellImage.BALL_10;
            }
            else if (colorIndex == 11)
            {
                cellImage = CellImage.BALL_11;
            }

        }
        return cellImage;
    }

    /**
     * Always returns true. Taps on locked, moving or BlockTile items, and failed group tests,
     * change nothing beyond briefly locking input.
     */
    public final boolean onTileClicked(BaseTile item)
    {
        if (!item.isLocked() && !item.isMoving() && !(item instanceof BlockTile) && item.getImage() != CellImage.BOMB)
        {
            // Input is locked and the direction icon hidden before the group is measured. Both are
            // restored below if the group turns out too small.
            controller.setAnimating(true);

            setDirectionHidden(true);

            // The group includes adjacent rocks, so a rock can lift a pair of balls to the three
            // needed.
            ArrayList collection = collectGroup(item, null, item.getImage());

            if (collection.size() >= 3)
            {
                // Sound code 1 marks a normal group removal. Bombs use 2.
                removeTiles(collection, 1);
            }
            else
            {
                controller.setAnimating(false);
                setDirectionHidden(false);
            }
        }

        // A bomb takes no part in the group test above. Unless it is locked or moving, the animating
        // flag is set and the whole bomb area, chained through adjacent bombs, is removed with sound 2.
        if (item.getImage() == CellImage.BOMB && !item.isLocked() && !item.isMoving())
        {
            controller.setAnimating(true);

            setDirectionHidden(true);

            ArrayList collection = collectBombArea(item, null);
            removeTiles(collection, 2);
        }

        return true;
    }

    /**
     * Fades out every tile in the collection, scores them, and schedules the refresher that
     * follows. The collection must not be empty, since element 0 is read first.
     */
    private boolean removeTiles(ArrayList collection, int soundId)
    {
        // collectGroup returns its list through a HashSet, so for normal groups element 0 is not
        // necessarily the tapped tile. For bomb areas it is the tapped bomb. Its slot is read
        // before the animation starts.
        final BaseTile selectedTile = (BaseTile) collection.get(0);

        // The 1 or 2 passed in goes straight to MusicManager.play.
        MusicManager.getInstance().play(soundId);

        GameSession.getInstance().trigger();

        int     slot = selectedTile.getSlot();

        // One 70 ms fade-out instance is shared by all removed tiles, with ClearAnimationListener
        // attached to it.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOutAnimation.setDuration(70);
        fadeOutAnimation.setAnimationListener(new ClearAnimationListener(this));

        int score = 0;
        // Each tile scores the bonus-use count plus its position. With 2 uses and 3 tiles: (2+0) +
        // (2+1) + (2+2) = 9, shown as "+9".
        for (int i = 0; i < collection.size(); i++)
        {
            BaseTile tile = (BaseTile) collection.get(i);
            tile.startAnimation(fadeOutAnimation);
            score = score + controller.getBonusUses() + i;
        }

        rootLayout.invalidate();
        // This adds only to the controller's score. The level bar in this class's addScore is not
        // touched here.
        controller.addScore(score);

        MessagePopup.showToast(this, findViewById(R.id.l), "+" + score, typeface);

        scoreBar.update(controller.getScore());

        Handler handler = new Handler();
        // The refresher runs after the fade's 70 ms and receives the removed tiles and the slot
        // read above.
        handler.postDelayed(new UpcomingRefresher(this, collection, slot), fadeOutAnimation.getDuration());

        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clears all of this app's notifications whenever the activity is paused.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Recursive flood fill over the four direct neighbours, in the order up, down, right, left. A
     * neighbour joins if it shows the same image or a rock, is not yet in the list, and is not a
     * bomb. The search continues from a rock with the original image, so groups chain through
     * rocks, e.g. a red ball, a rock and another red ball in a row form a group of three.
     */
    private ArrayList collectGroup(BaseTile startTile, ArrayList lastCollection, CellImage cellImage)
    {
        BaseTile left  = null;
        BaseTile up    = null;
        BaseTile right = null;
        BaseTile down  = null;

        // The outer call passes null and starts a new list holding the start tile. Recursive calls
        // pass the list built so far.
        ArrayList collection = lastCollection;
        if (collection == null)
        {
            collection = new ArrayList();
            collection.add(startTile);
        }

        if (startTile.getRow() > 0)
        {
            up = tiles.getTile(startTile.getColumn(), startTile.getRow() - 1);
        }
        if (up != null && (up.getImage() == cellImage || up.getImage() == CellImage.ROCK) && !collection.contains(up) && up.getImage() != CellImage.BOMB)
        {
            collection.add(up);
            // The result must be reassigned. Each call returns a fresh copy, and later additions
            // have to go into that copy, not the list that was passed in.
            collection = collectGroup(up, collection, cellImage);
        }

        if (startTile.getRow() < tiles.getRowCount() - 1)
        {
            down = tiles.getTile(startTile.getColumn(), startTile.getRow() + 1);
        }

        if (down != null && (down.getImage() == cellImage || down.getImage() == CellImage.ROCK) && !collection.contains(down) && down.getImage() != CellImage.BOMB)
        {
            collection.add(down);
            collection = collectGroup(down, collection, cellImage);
        }

        if (startTile.getColumn() < tiles.getColumnCount() - 1)
        {
            right = tiles.getTile(startTile.getColumn() + 1, startTile.getRow());
        }

        if (right != null && (right.getImage() == cellImage || right.getImage() == CellImage.ROCK) && !collection.contains(right) && right.getImage() != CellImage.BOMB)
        {
            collection.add(right);
            collection = collectGroup(right, collection, cellImage);
        }

        if (startTile.getColumn() > 0)
        {
            left = tiles.getTile(startTile.getColumn() - 1, startTile.getRow());
        }
        if (left != null && (left.getImage() == cellImage || left.getImage() == CellImage.ROCK) && !collection.contains(left) && left.getImage() != CellImage.BOMB)
        {
            collection.add(left);
            collection = collectGroup(left, collection, cellImage);
        }

        // The HashSet copy hands back a new list, so callers must use the returned list. Its order
        // follows set iteration rather than discovery order.
        HashSet set = new HashSet(collection);
        return new ArrayList(set);
    }

    // collects the eight neighbours of a bomb, chaining into neighbouring bombs
    private ArrayList collectBombArea(BaseTile startTile, ArrayList lastCollection)
    {
        // Checks up to eight neighbours in the order right, lower-right, upper-right, left,
        // lower-left, upper-left, down, up. BlockTiles are skipped, and a neighbouring bomb is
        // handled by recursion, which adds it along with its own neighbourhood. A bomb in the
        // top-left corner with no other bombs nearby yields four tiles: itself, right, lower-right
        // and down.
        BaseTile   left   = null;
        BaseTile   up     = null;
        BaseTile   right  = null;
        BaseTile   down   = null;
        BaseTile   tileUl = null;
        BaseTile   tileUr = null;
        BaseTile   tileLr = null;
        BaseTile   tileLl = null;
        ArrayList collection = lastCollection;

        if (collection == null)
        {
            collection = new ArrayList();
        }

        // The start tile is added once. On the outer call it becomes element 0, which removeTiles
        // relies on for the slot.
        if (!collection.contains(startTile))
        {
            collection.add(startTile);
        }

        // The diagonals are checked only inside the column tests, so right-hand diagonals need a
        // column to the right, and left-hand ones a column to the left.
        if (startTile.getColumn() < tiles.getColumnCount() - 1)
        {
            right = tiles.getTile(startTile.getColumn() + 1, startTile.getRow());

            // A bomb neighbour not yet in the list is expanded recursively rather than just added.
            // The contains checks keep the chained recursion from revisiting bombs.
            if (right.getImage() == CellImage.BOMB && !collection.contains(right))
            {
                collection = collectBombArea(right, collection);
            }
            else if (!collection.contains(right) && !(right instanceof BlockTile))
            {
                collection.add(right);
            }

            if (startTile.getRow() < tiles.getRowCount() - 1)
            {
                tileLr = tiles.getTile(startTile.getColumn() + 1, startTile.getRow() + 1);
                if (tileLr.getImage() == CellImage.BOMB && !collection.contains(tileLr))
                {
                    collection = collectBombArea(tileLr, collection);
                }
                else if (!collection.contains(tileLr) && !(tileLr instanceof BlockTile))
                {
                    collection.add(tileLr);
                }
            }

            if (startTile.getRow() > 0)
            {
                tileUr = tiles.getTile(startTile.getColumn() + 1, startTile.getRow() - 1);

                if (tileUr.getImage() == CellImage.BOMB && !collection.contains(tileUr))
                {
                    collection = collectBombArea(tileUr, collection);
                }
                else if (!collection.contains(tileUr) && !(tileUr instanceof BlockTile))
                {
                    collection.add(tileUr);
                }
            }
        }

        if (startTile.getColumn() > 0)
        {
            left = tiles.getTile(startTile.getColumn() - 1, startTile.getRow());
            if (left.getImage() == CellImage.BOMB && !collection.contains(left))
            {
                collection = collectBombArea(left, collection);
            }
            else if (!collection.contains(left) && !(left instanceof BlockTile))
            {
                collection.add(left);
            }

            if (startTile.getRow() < tiles.getRowCount() - 1)
            {
                tileLl = tiles.getTile(startTile.getColumn() - 1, startTile.getRow() + 1);

                if (tileLl.getImage() == CellImage.BOMB && !collection.contains(tileLl))
                {
                    collection = collectBombArea(tileLl, collection);
                }
                else if (!collection.contains(tileLl) && !(tileLl instanceof BlockTile))
                {
                    collection.add(tileLl);
                }
            }

            if (startTile.getRow() > 0)
            {
                tileUl = tiles.getTile(startTile.getColumn() - 1, startTile.getRow() - 1);

                if (tileUl.getImage() == CellImage.BOMB && !collection.contains(tileUl))
                {
                    collection = collectBombArea(tileUl, collection);
                }
                else if (!collection.contains(tileUl) && !(tileUl instanceof BlockTile))
                {
                    collection.add(tileUl);
                }
            }
        }

        if (startTile.getRow() < tiles.getRowCount() - 1)
        {
            down = tiles.getTile(startTile.getColumn(), startTile.getRow() + 1);

            if (down.getImage() == CellImage.BOMB && !collection.contains(down))
            {
                collection = collectBombArea(down, collection);
            }
            else if (!collection.contains(down) && !(down instanceof BlockTile))
            {
                collection.add(down);
            }
        }

        if (startTile.getRow() > 0)
        {
            up = tiles.getTile(startTile.getColumn(), startTile.getRow() - 1);

            if (up.getImage() == CellImage.BOMB && !collection.contains(up))
            {
                collection = collectBombArea(up, collection);
            }
            else if (!collection.contains(up) && !(up instanceof BlockTile))
            {
                collection.add(up);
            }
        }

        // No HashSet here, so the list keeps discovery order with each tile once.
        return collection;
    }

    /**
     * Marks each tile and invalidates it so the mark is redrawn. checkBoard uses this for groups
     * too small to play.
     */
    private static void highlightTiles(ArrayList tiles)
    {
        for (Object t : tiles)
        {
            BaseTile tile = (BaseTile) t;
            tile.setHighlight(true);
            tile.invalidate();
        }
    }

    /**
     * Clears the mark and forces a redraw, for groups that are playable again.
     */
    private static void unhighlightTiles(ArrayList tiles)
    {
        for (Object t : tiles)
        {
            BaseTile tile = (BaseTile) t;
            tile.setHighlight(false);
            tile.invalidate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The same music resource that SoundManager.init receives in onCreate.
     */
    @Override
    protected final int getMusicResId()
    {
        return R.raw.music;
    }
}
