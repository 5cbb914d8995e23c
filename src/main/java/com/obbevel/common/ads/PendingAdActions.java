/*
 * Runnable that replays deferred banner requests, calling refresh, show and hide in that fixed
 * order for each flag that is set, so with show and hide both set, hide runs last.
 */
package com.obbevel.common.ads;

final class PendingAdActions implements Runnable
{
	final AdBanner banner;
	private final boolean refreshFlag;
	private final boolean showFlag;
	private final boolean hideFlag;

	PendingAdActions(AdBanner banner, boolean refreshFlag, boolean showFlag, boolean hideFlag)
	{
		this.banner = banner;
		this.refreshFlag = refreshFlag;
		this.showFlag = showFlag;
		this.hideFlag = hideFlag;
	}

	@Override
	public final void run()
	{
		if (refreshFlag)
		{
			banner.refresh();
		}
		if (showFlag)
		{
			banner.show();
		}
		if (hideFlag)
		{
			banner.hide();
		}
	}
}
