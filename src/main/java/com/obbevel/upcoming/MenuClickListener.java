package com.obbevel.upcoming;

import android.view.View;

/**
 * The header's menu button: opens the game menu.
 */
final class MenuClickListener implements View.OnClickListener
{
    final Upcoming upcoming;

    MenuClickListener(Upcoming upcoming)
    {
        this.upcoming = upcoming;
    }

    @Override
    public void onClick(View view)
    {
        // Opens the menu even while tiles are animating.
        upcoming.showMenu();
    }
}
