/*
 * Handles the reject button of the share dialog by logging a refer-reject event with value 0 and
 * closing the dialog. "sharegame" stays unset, so the prompt can return until its shown counter
 * reaches two.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventAction;
import com.obbevel.common.tracking.EventCategory;
import com.obbevel.common.tracking.EventLabel;
import com.obbevel.common.tracking.EventTracker;

final class ShareRejectListener implements View.OnClickListener {
    private final Dialog dialog;

    ShareRejectListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.getInstance().track(EventCategory.FEATURE, EventAction.REFER, EventLabel.REJECT, 0L);
        dialog.dismiss();
    }
}
