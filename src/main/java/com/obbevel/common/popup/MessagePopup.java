/*
 * Shows a short-lived centred text message in a full-screen PopupWindow over an activity and
 * removes it after 800 milliseconds. showToast builds the styled text view and sizes the popup
 * from display metrics cached on first use. It then posts a DismissRunnable holding the popup to a
 * shared static handler. The colour fields are filled once in the static initializer from the
 * platform Color constants.
 */
package com.obbevel.common.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevel.common.ItemIdsB;

public final class MessagePopup {

    /**
     * Created when the class loads, so it is bound to the looper of the thread that first uses the
     * class, and each delayed dismissal runs on that thread.
     */
    private static Handler handler = new Handler();

    public static int colorCyan;
    public static int colorGreen;
    public static int colorBlue;
    public static int colorYellow;
    public static int colorWhite;
    public static int colorRed;

    private static DisplayMetrics displayMetrics = null;

    static {
        colorCyan = Color.CYAN;
        colorGreen = Color.GREEN;
        colorBlue = Color.BLUE;
        colorYellow = Color.YELLOW;
        colorWhite = Color.WHITE;
        colorRed = Color.RED;
    }

    /**
     * Measured only once, from the first activity passed in; every later popup reuses that size.
     */
    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    public static void showToast(Activity activity, View parent, String text, Typeface typeface) {
        final TextView textView = new PopupTextView(activity);
        textView.setText(text);
        textView.setTextSize(22f);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.CENTER);
        textView.setShadowLayer(1, 0, 0, Color.BLACK);
        try {
            // Nothing is shown for an activity that is finishing, and no dismissal is scheduled in
            // that case.
            if (!activity.isFinishing()) {
                final PopupWindow popup = new PopupWindow(textView, getDisplayMetrics(activity).widthPixels, getDisplayMetrics(activity).heightPixels, false);
                popup.setTouchInterceptor(new TouchInterceptor());
                // With touch turned off, touches pass through the full-screen popup to the window
                // beneath it.
                popup.setTouchable(false);
                popup.setAnimationStyle(ItemIdsB.value);
                popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
                final DismissRunnable dismissRunnable = new DismissRunnable(popup);
                // The popup stays up for 800 milliseconds before DismissRunnable closes it.
                handler.postDelayed(dismissRunnable, 800);
            }
        } catch (Exception e) {
        }
    }
}
