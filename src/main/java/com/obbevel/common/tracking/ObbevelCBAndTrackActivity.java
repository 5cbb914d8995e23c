package com.obbevel.common.tracking;

import android.app.Activity;

/**
 * Base activity of the framework; holds the restricted-mode flag, which hides the rate/share
 * prompts and the extra options-menu item while set.
 */
public class ObbevelCBAndTrackActivity extends Activity {

	/**
	 * Static, so one value is shared by every activity and is lost when the process ends.
	 */
	public static boolean restrictedMode;
}
