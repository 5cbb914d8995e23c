/*
 * Handles the reject button of the rating dialog by logging a rate-reject event with value 0 and
 * closing the dialog. "gamerate" stays unset, so the prompt can come back until its shown counter
 * reaches two.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventAction;
import com.obbevel.common.tracking.EventCategory;
import com.obbevel.common.tracking.EventLabel;
import com.obbevel.common.tracking.EventTracker;

final class RateRejectListener implements View.OnClickListener {
    private final Dialog dialog;

    RateRejectListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.getInstance().track(EventCategory.FEATURE, EventAction.RATE, EventLabel.REJECT, 0L);
        dialog.dismiss();
    }


}
