/*
 * Hooks into layout inflation so that only the platform's internal icon menu item view is built
 * here, by reflection. Every other name returns null, and the inflater then creates that view
 * itself. The class and its constructor are looked up once and cached in static fields of
 * ObbevelActivity, which all instances share. Each created view is then styled by a posted
 * ViewStyler.
 */
package com.obbevel.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

final class ActivityViewFactory implements LayoutInflater.Factory {

	final ObbevelActivity activity;

	ActivityViewFactory(ObbevelActivity activity) {
		this.activity = activity;
	}

	/** {@inheritDoc} */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {

		View view = null;

		if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {

			// Each failure below prints the stack trace and returns null, so the inflater falls
			// back to its own creation.
			if (ObbevelActivity.viewClass == null) {
				try {
					ObbevelActivity.viewClass = activity.getClassLoader().loadClass(name);
				}
				catch (ClassNotFoundException e) {
					e.printStackTrace();
					return null;
				}
			}

			if (ObbevelActivity.viewClass == null) {
				return null;
			}

			if (ObbevelActivity.viewConstructor == null) {
				try {
					ObbevelActivity.viewConstructor = ObbevelActivity.viewClass.getConstructor(ObbevelActivity.viewConstructorParams);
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

			if (ObbevelActivity.viewConstructor == null) {
				return null;
			}

			try {

				Object[] args = new Object[]{context, attrs};

				view = (View) ObbevelActivity.viewConstructor.newInstance(args);

				if (view == null) {
					return null;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			// The Handler uses this thread's looper, so ViewStyler runs on a later pass of the
			// message loop, after the inflater has finished with the view.
			Handler h = new Handler();
			h.post(new ViewStyler(this, view));
		}

		return view;
	}
}
