package com.obbevel.common.popup;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The text of a popup message: see-through and not clickable, so it never takes a touch.
 */
class PopupTextView extends TextView {

    PopupTextView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.TRANSPARENT);
        // Neither clickable nor focusable, so touches and key focus go past it.
        setClickable(false);
        setFocusable(false);
    }
}
