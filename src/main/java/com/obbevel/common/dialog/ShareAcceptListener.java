/*
 * Handles the accept button of the share dialog. It logs a refer-accept event with value 1 and
 * sets the "sharegame" flag, which stops the share prompt from being offered again. It then sends
 * a plain-text ACTION_SEND intent through a system chooser with a title from resources, and closes
 * the dialog.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obbevel.common.HelpStrings;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.settings.GameSettings;
import com.obbevel.common.tracking.EventAction;
import com.obbevel.common.tracking.EventCategory;
import com.obbevel.common.tracking.EventLabel;
import com.obbevel.common.tracking.EventTracker;

final class ShareAcceptListener implements View.OnClickListener {
    private final GameSettings prefs;
    private final ActivityRegistry activityHolder;
    private final Dialog dialog;

    ShareAcceptListener(GameSettings prefs, ActivityRegistry activityHolder, Dialog dialog) {
        this.prefs = prefs;
        this.activityHolder = activityHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.getInstance().track(EventCategory.FEATURE, EventAction.REFER, EventLabel.ACCEPT, 1L);
        prefs.setFlag("sharegame", true);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shareText format is filled in order with the app name, the refer count from settings
        // and the package name, so its placeholders must accept those three values in that order
        // or String.format throws.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(activityHolder.getHost().getContext().getResources().getString(HelpStrings.shareText), activityHolder.getHost().getContext().getResources().getText(HelpStrings.appName), prefs.getReferCount(), activityHolder.getHost().getContext().getPackageName()));

        // Concatenating with "" turns the CharSequence resource into the String that String.format
        // needs as its format argument.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(activityHolder.getHost().getContext().getResources().getText(HelpStrings.shareSubject) + "", activityHolder.getHost().getContext().getResources().getText(HelpStrings.appName)));
        shareIntent.setType("text/plain");
        // The share dialog closes once the chooser is launched.
        activityHolder.getHost().getContext().startActivity(Intent.createChooser(shareIntent, (activityHolder.getHost().getContext().getResources().getText(HelpStrings.shareChooserTitle))));
        dialog.dismiss();
    }
}
