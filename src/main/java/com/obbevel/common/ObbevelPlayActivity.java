package com.obbevel.common;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;

import java.lang.reflect.Constructor;

/**
 * The framework's play activity: its inflater restyles the options-menu item views.
 */
public class ObbevelPlayActivity extends ObbevelCBAndTrackActivity {

	/** The options-menu item view class and constructor, looked up once by PlayActivityViewFactory. */
	static Class<?> viewClass;
	static Constructor<?> viewConstructor;
	/**
	 * This is the (Context, AttributeSet) signature the inflater calls for views built from XML.
	 */
	static final Class<?>[] viewConstructorParams = new Class[]{Context.class, AttributeSet.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, since an inflater accepts a factory only once and views
		// inflated during creation must already see it.
		getLayoutInflater().setFactory(new PlayActivityViewFactory(this));
		super.onCreate(savedInstanceState);
	}
}
