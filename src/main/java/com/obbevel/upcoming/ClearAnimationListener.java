/*
 * Acts only when a cleared group's fade starts, hiding the direction icon through Upcoming's
 * static helper; repeat and end do nothing.
 */
package com.obbevel.upcoming;

import android.view.animation.Animation;

/**
 * Hides the direction icon while a cleared group fades out.
 */
final class ClearAnimationListener implements Animation.AnimationListener
{
    final Upcoming upcoming;

    ClearAnimationListener(Upcoming upcoming)
    {
        this.upcoming = upcoming;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        Upcoming.hideDirection(upcoming);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }
}
