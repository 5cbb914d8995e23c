/*
 * Handles the accept button of the rating dialog. It logs a rate-accept event with value 1 and
 * sets the "gamerate" flag. It then opens the app's store page through an ACTION_VIEW intent built
 * from the host context's package name, and closes the dialog.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.tracking.EventAction;
import com.obbevel.common.tracking.EventCategory;
import com.obbevel.common.tracking.EventLabel;
import com.obbevel.common.tracking.EventTracker;

final class RateAcceptListener implements View.OnClickListener {
    private final GameSettings prefs;
    private final ActivityRegistry activityHolder;
    private final Dialog dialog;

    RateAcceptListener(GameSettings prefs, ActivityRegistry activityHolder, Dialog dialog) {
        this.prefs = prefs;
        this.activityHolder = activityHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.getInstance().track(EventCategory.FEATURE, EventAction.RATE, EventLabel.ACCEPT, 1L);
        // RateShareDialog checks this flag before offering the rate prompt, so once it is set the
        // rate dialog is never shown again, whatever its shown counter says.
        prefs.setFlag("gamerate", true);
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + activityHolder.getHost().getContext().getPackageName()));
        activityHolder.getHost().getContext().startActivity(intent);
        dialog.dismiss();
    }
}
