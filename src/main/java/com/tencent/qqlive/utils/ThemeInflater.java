/*
 * Inflates layouts and tracks the app theme in a static field. getCurrentTheme lazily reads the
 * theme of UtilsConfig's application context, and setTheme applies a theme resource to the
 * application and refreshes that cached value. Any failure in setTheme is logged and the previous
 * cache is kept.
 */
package com.tencent.qqlive.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ThemeInflater {

	private static Resources.Theme mCurrentTheme;

	public static Resources.Theme getCurrentTheme() {
		if (mCurrentTheme == null) {
			mCurrentTheme = UtilsConfig.getAppContext().getTheme();
		}

		return mCurrentTheme;
	}

	public static View inflate(int resId) {
		LayoutInflater inflater = LayoutInflater.from(UtilsConfig.getAppContext());
		// With a null root the view isn't attached to a parent, and its XML layout parameters have
		// no parent to be generated from.
		return inflater.inflate(resId, null);
	}

	public static void setTheme(Application app, int themeResId) {
		try {
			app.setTheme(themeResId);
			mCurrentTheme = app.getTheme();
		} catch (Throwable e) {
			Log.e("ThemeInflater", e.toString());
		}
	}

	public static View inflate(int resId, ViewGroup root) {
		LayoutInflater inflater = LayoutInflater.from(UtilsConfig.getAppContext());
		// With a non-null root the inflated view is attached to root, and root is returned instead
		// of the new view.
		return inflater.inflate(resId, root);
	}

	public static View inflate(Context context, int resId, ViewGroup root) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(resId, root);
	}
}
