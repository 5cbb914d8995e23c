package com.obbevel.common.popup;

import android.widget.PopupWindow;

/**
 * Closes a popup message when its time is up, if it is still showing.
 */
class DismissRunnable implements Runnable {

    private final PopupWindow popup;

    DismissRunnable(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // The popup may already be closed when the time is up; it is then left alone.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
