/*
 * Declares what a host activity gives to shared code: its context, a message display with a short
 * or long delay, a refresh call, and three typefaces.
 */
package com.obbevel.common;

import android.content.Context;
import android.graphics.Typeface;

public interface ActivityHost {

	/**
	 * @return the context
	 */
	public abstract Context getContext();

	public abstract void showMessage(String message, boolean useLongDelay);

	public abstract void refresh();

	public abstract Typeface getTitleTypeface();

	public abstract Typeface getBodyTypeface();

	public abstract Typeface getTypeface();
}
