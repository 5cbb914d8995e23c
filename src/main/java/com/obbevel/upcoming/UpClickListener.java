package com.obbevel.upcoming;

import android.view.View;

/**
 * The direction icon: brings the next tiles in while the board is idle.
 */
final class UpClickListener implements View.OnClickListener
{
    final Upcoming upcoming;

    UpClickListener(Upcoming upcoming)
    {
        this.upcoming = upcoming;
    }

    @Override
    public void onClick(View view)
    {
        if (!upcoming.controller.isAnimating())
        {
            // The flag is set before the refill starts, so further taps on the icon or the board
            // are ignored meanwhile.
            upcoming.controller.setAnimating(true);
            Upcoming.hideDirection(upcoming);
            // The slide distance is one column of the screen width, e.g. 720 px / 6 = 120 px.
            upcoming.controller.refillFromSide(upcoming.getResources().getDisplayMetrics().widthPixels / Upcoming.columnCount);
        }
    }
}
