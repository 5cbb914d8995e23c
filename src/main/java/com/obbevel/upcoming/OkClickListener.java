/*
 * Dialog button handler that only dismisses the dialog whose button was clicked, whichever button
 * that was.
 */
package com.obbevel.upcoming;

import android.content.DialogInterface;

/**
 * Closes the bonus introduction.
 */
final class OkClickListener implements DialogInterface.OnClickListener
{
    final Upcoming upcoming;

    OkClickListener(Upcoming upcoming)
    {
        this.upcoming = upcoming;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
