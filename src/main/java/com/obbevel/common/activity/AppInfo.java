package com.obbevel.common.activity;

/**
 * Names the running app, for the referrer of store links.
 */
public final class AppInfo {

	private static final AppInfo instance = new AppInfo();

	public static AppInfo getInstance() {
		return instance;
	}

	/** The package name of the registered host. */
	public String getAppId() {
		// register must have run first; with no host this throws a NullPointerException.
		return ActivityRegistry.getInstance().getHost().getContext().getPackageName();
	}
}
