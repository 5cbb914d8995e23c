package com.obbevel.upcoming;

/**
 * Redraws the board once the views built by setupBoard have been laid out.
 */
final class PostLayoutTask implements Runnable
{
    final Upcoming upcoming;

    PostLayoutTask(Upcoming upcoming)
    {
        this.upcoming = upcoming;
    }

    @Override
    public void run()
    {
        // Runs from the queue, after the new views have been measured.
        upcoming.refresh();
    }
}
