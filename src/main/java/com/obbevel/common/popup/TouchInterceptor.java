package com.obbevel.common.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets every touch on a popup message pass on, unhandled.
 */
class TouchInterceptor implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // false leaves the touch unconsumed.
        return false;
    }
}
