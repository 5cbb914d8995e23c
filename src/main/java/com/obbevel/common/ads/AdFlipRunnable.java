/*
 * Flips the banner's flipper to its fallback view, attaching the fallback first if it has no
 * parent, and only while flipping is enabled.
 */
package com.obbevel.common.ads;

import com.google.android.gms.ads.AdView;

/*package*/
final class AdFlipRunnable implements Runnable
{
	final AdRefreshTask task;

	AdFlipRunnable(AdRefreshTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		if ((task.banner.flipper.getChildAt(0) instanceof AdView) && task.banner.loaded
			&& task.banner.flipEnabled)
		{
			if (task.banner.fallbackView.getParent() == null)
			{
				task.banner.flipper.addView(task.banner.fallbackView);
			}
			task.banner.flipper.showNext();
		}
		// A loaded banner stops here, so each run flips at most once.
		if (task.banner.loaded || !task.banner.flipEnabled)
		{
			return;
		} else
		{
			if (task.banner.fallbackView.getParent() == null)
			{
				task.banner.flipper.addView(task.banner.fallbackView);
			}
			task.banner.flipper.showNext();
			return;
		}
	}
}
