/*
 * Decides on each call whether a store-rating prompt or a share prompt is due, then builds and
 * shows that dialog. showRateOrShareDialog checks the rate conditions first and returns once the
 * rate dialog is shown, so the share dialog is only considered when the rate prompt is not due.
 * shouldShowRateOrShare tests the same conditions without showing anything or changing counters.
 * Both dialogs size their window, title, message and buttons from the screen width measured into
 * the shared metrics field. Each one raises its own shown counter in GameSettings and attaches the
 * listener classes that log the choice and close the dialog.
 */
package com.obbevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.HelpStrings;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.LayoutIds;
import com.obbevel.common.ViewIds;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.layout.LayoutFactory;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.ui.AutoResizeTextViewNew;

public final class RateShareDialog {
    /**
     * Refilled from the host activity's default display each time a dialog is built; its width
     * drives every size below and is also passed to LayoutFactory for the button params.
     */
    protected static DisplayMetrics metrics = null;

    public static void showRateOrShareDialog(GameSettings prefs) {
        try {

            // The rate prompt is due on launch counts divisible by 5 and the share prompt on
            // counts divisible by 11; at launch 55 both match, and only the rate dialog appears if
            // it is still eligible.
            int rateMark = 5;
            int shareMark = 11;
            if (!ObbevelActivity.restrictedMode) {
                ActivityRegistry ar = ActivityRegistry.getInstance();
                // The rate dialog shows at most twice in total, never at launch count 0, and never
                // after the accept listener has set "gamerate"; for example launch 10 with
                // gameratenum 1 passes, launch 12 does not.
                if (prefs.getInt("gameratenum", 0) < 2 && prefs.getLaunchCount() > 0 && prefs.getLaunchCount() % rateMark == 0 && !prefs.isFlagSet("gamerate")) {
                    ActivityHost host = ar.getHost();
                    Dialog dialog = new Dialog(host.getContext(), android.R.style.Theme_Translucent);
                    metrics = new DisplayMetrics();
                    ((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;

                    Button[] btns = new Button[2];

                    // The window is 10/13 of the screen width wide and 8/13 of it tall; on a
                    // 1080-pixel-wide screen integer division gives 830 by 664.
                    dialog.getWindow().setLayout(10 * width / 13, 8 * width / 13);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(LayoutIds.rateDialog);

                    // The counter is raised before the dialog is shown, so each showing counts
                    // toward the limit of two whichever button is pressed.
                    prefs.setInt("gameratenum", prefs.getInt("gameratenum", 0) + 1);

                    final AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.rateTitle);
                    title.setTextSize(100f);
                    title.setTypeface(ar.getHost().getBodyTypeface());
                    // The title box is as wide as the window and a seventh of the screen width
                    // tall; the message box below it is width/3.5 tall, which is 308 pixels at
                    // width 1080.
                    title.setLayoutParams(new LinearLayout.LayoutParams(10 * width / 13, width / 7));
                    title.setPadding(width / 20, width / 40, width / 20, width / 60);
                    title.setGravity(Gravity.CENTER_HORIZONTAL);


                    final AutoResizeTextViewNew message = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.rateMessage);
                    message.setTextSize(100f);
                    message.setTypeface(ar.getHost().getBodyTypeface());
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(10 * width / 13, (int) (width / 3.5));
                    message.setPadding(width / 15, 0, width / 15, 0);
                    message.setLayoutParams(mParams);
                    message.setGravity(Gravity.CENTER_HORIZONTAL);

                    Button bt = (Button) dialog.findViewById(ViewIds.rateAccept);
                    bt.setTypeface(ar.getHost().getBodyTypeface());
                    bt.setGravity(Gravity.CENTER);
                    btns[0] = bt;
                    bt.setOnClickListener(new RateAcceptListener(prefs, ar, dialog));
                    Button bt2 = (Button) dialog.findViewById(ViewIds.rateReject);
                    bt2.setTypeface(ar.getHost().getBodyTypeface());
                    bt2.setGravity(Gravity.CENTER);
                    btns[1] = bt2;
                    bt2.setOnClickListener(new RateRejectListener(dialog));

                    LinearLayout.LayoutParams params = LayoutFactory.createDualButtonParams(metrics);

                    bt2.setLayoutParams(params);
                    bt.setLayoutParams(params);

                    // Both buttons share the text size that fits the longest label
                    int maxLength = 0;
                    // Index of the button with the longest label; the strictly-greater test keeps
                    // index 0 on a tie, so equal labels are sized from the accept button.
                    int num = 0;
                    for (int i = 0; i < btns.length; i++) {
                        if (btns[i].getText().length() > maxLength) {
                            maxLength = btns[i].getText().length();
                            num = i;
                        }
                    }

                    float size = ObbevelActivity.getButtonTextSize(btns[num]);
                    bt.setTextSize(size);
                    bt2.setTextSize(size);

                    dialog.show();
                    // Returning here stops the share check below from running on the same call.
                    return;
                }
                // The share dialog follows the same rule as the rate one: at most two showings, a
                // launch count that is a positive multiple of 11, and not after "sharegame" has
                // been set.
                if (prefs.getInt("sharegamenum", 0) < 2 && prefs.getLaunchCount() > 0 && prefs.getLaunchCount() % shareMark == 0) {
                    if (!prefs.isFlagSet("sharegame")) {
                        showShareDialog(ar, prefs);
                    }
                }
            }
        } catch (Exception e) {
            // An exception anywhere in either dialog's setup, including inside showShareDialog, is
            // printed here and not passed on to the caller.
            e.printStackTrace();
        }
    }

    public static boolean shouldShowRateOrShare(GameSettings prefs) {
        int rateMark = 5;
        int shareMark = 11;
        if (!ObbevelActivity.restrictedMode) {
            // && binds tighter than ||, so this reads as (rate due) or (share due), matching the
            // two branches of showRateOrShareDialog.
            return prefs.getInt("gameratenum", 0) < 2 && prefs.getLaunchCount() > 0 && prefs.getLaunchCount() % rateMark == 0 && !prefs.isFlagSet("gamerate") || (prefs.getInt("sharegamenum", 0) < 2 && prefs.getLaunchCount() > 0 && prefs.getLaunchCount() % shareMark == 0 && !prefs.isFlagSet("sharegame"));
        }
        return false;
    }

    private static void showShareDialog(ActivityRegistry ar, GameSettings prefs) {
        ActivityHost host = ar.getHost();
        Dialog dialog = new Dialog(host.getContext(), android.R.style.Theme_Translucent);
        metrics = new DisplayMetrics();
        ((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        Button[] btns = new Button[2];

        // The share window is shorter than the rate one: 7/12 of the width, or 630 pixels at width
        // 1080, and its message box is a quarter of the width tall.
        dialog.getWindow().setLayout(10 * width / 13, 7 * width / 12);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.shareDialog);

        prefs.setInt("sharegamenum", prefs.getInt("sharegamenum", 0) + 1);

        final AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.shareTitle);
        title.setTextSize(100f);
        title.setTypeface(ar.getHost().getBodyTypeface());
        title.setLayoutParams(new LinearLayout.LayoutParams(10 * width / 13, width / 7));
        title.setPadding(width / 20, width / 40, width / 20, width / 40);
        title.setGravity(Gravity.CENTER_HORIZONTAL);

        Context context = host.getContext();

        Resources res = context.getResources();
        final AutoResizeTextViewNew message = (AutoResizeTextViewNew) dialog.findViewById(ViewIds.shareMessage);
        // Unlike the rate dialog, this message text is set in code by formatting the app name into
        // the shareDialogMessage resource.
        message.setText(String.format(res.getString(HelpStrings.shareDialogMessage), res.getText(HelpStrings.appName)));
        message.setTextSize(100f);
        message.setTypeface(ar.getHost().getBodyTypeface());
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(10 * width / 13, width / 4);
        message.setPadding(width / 15, 0, width / 15, 0);
        message.setLayoutParams(mParams);
        message.setGravity(Gravity.CENTER_HORIZONTAL);

        Button bt = (Button) dialog.findViewById(ViewIds.shareAccept);
        bt.setTypeface(ar.getHost().getBodyTypeface());
        bt.setGravity(Gravity.CENTER);
        btns[0] = bt;
        bt.setOnClickListener(new ShareAcceptListener(prefs, ar, dialog));
        Button bt2 = (Button) dialog.findViewById(ViewIds.shareReject);
        bt2.setTypeface(ar.getHost().getBodyTypeface());
        bt2.setGravity(Gravity.CENTER);
        btns[1] = bt2;
        bt2.setOnClickListener(new ShareRejectListener(dialog));

        LinearLayout.LayoutParams params = LayoutFactory.createDualButtonParams(metrics);
        bt.setLayoutParams(params);
        bt2.setLayoutParams(params);

        // Both buttons share the text size that fits the longest label
        int maxLength = 0;
        int num = 0;
        for (int i = 0; i < btns.length; i++) {
            if (btns[i].getText().length() > maxLength) {
                maxLength = btns[i].getText().length();
                num = i;
            }
        }

        float size = ObbevelActivity.getButtonTextSize(btns[num]);
        bt.setTextSize(size);
        bt2.setTextSize(size);

        dialog.show();
    }
}
