/*
 * Waits for the splash fade to end, then empties and hides the splash layout and asks the game to
 * show its welcome; start and repeat do nothing.
 */
package com.obbevel.upcoming;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Takes the splash away once it has faded out, then welcomes the player.
 */
final class FadeOutListener implements Animation.AnimationListener
{
    final Upcoming upcoming;
    private final LinearLayout splash;

    FadeOutListener(Upcoming upcoming, LinearLayout splash)
    {
        this.upcoming = upcoming;
        this.splash = splash;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        splash.removeAllViews();
        splash.setVisibility(View.GONE);
        // The welcome comes only after the splash is emptied and hidden, so it is shown once the
        // splash has left the screen.
        upcoming.showWelcome();
    }
}
