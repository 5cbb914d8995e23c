/*
 * Hooks into layout inflation for the play activity. Only the platform's internal icon menu item
 * view is built here, by reflection, and every other name returns null, so the inflater creates
 * that view itself. The class and constructor are looked up once and cached in static fields of
 * ObbevelPlayActivity, separate from the ObbevelActivity cache. Each created view is styled by a
 * posted PlayViewStyler.
 */
package com.obbevel.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

final class PlayActivityViewFactory implements LayoutInflater.Factory {

	final ObbevelPlayActivity activity;

	PlayActivityViewFactory(ObbevelPlayActivity activity) {
		this.activity = activity;
	}

	/** {@inheritDoc} */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {

		View view = null;

		if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {

			// On a lookup or construction failure, the code prints the stack trace and returns
			// null, so the inflater falls back to its own creation.
			if (ObbevelPlayActivity.viewClass == null) {
				try {
					ObbevelPlayActivity.viewClass = activity.getClassLoader().loadClass(name);
				}
				catch (ClassNotFoundException e) {
					e.printStackTrace();
					return null;
				}
			}

			if (ObbevelPlayActivity.viewClass == null) {
				return null;
			}

			if (ObbevelPlayActivity.viewConstructor == null) {
				try {
					ObbevelPlayActivity.viewConstructor = ObbevelPlayActivity.viewClass.getConstructor(ObbevelPlayActivity.viewConstructorParams);
				}
				catch (SecurityException e) {
					e.printStackTrace();
					return null;
				}
				catch (NoSuchMethodException e) {
					e.printStackTrace();
					return null;
				}
			}

			if (ObbevelPlayActivity.viewConstructor == null) {
				return null;
			}

			try {

				Object[] args = new Object[]{context, attrs};

				view = (View) ObbevelPlayActivity.viewConstructor.newInstance(args);

				if (view == null) {
					return null;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			// The post runs on a later pass of this thread's message loop, so the styling happens
			// after the inflater has finished with the view.
			Handler h = new Handler();
			h.post(new PlayViewStyler(this, view));
		}

		return view;
	}
}
