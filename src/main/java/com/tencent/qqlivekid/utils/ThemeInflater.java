/*
 * Keeps one shared Theme reference and inflates layouts against the application context or a given
 * one. The theme is read lazily from the application context the first time it is asked for, and
 * setTheme replaces it after applying a new theme resource to the application.
 */
package com.tencent.qqlivekid.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;

public class ThemeInflater {
    private static Resources.Theme sCurrentTheme;

    public static Resources.Theme getCurrentTheme() {
        if (sCurrentTheme == null) {
            sCurrentTheme = QQLiveKidApplication.getAppContext().getTheme();
        }

        return sCurrentTheme;
    }

    public static View inflate(int resId, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(QQLiveKidApplication.getAppContext());
        // With a non-null root, LayoutInflater attaches the new view to root and returns root, not
        // the new view.
        return inflater.inflate(resId, root);
    }

    public static View inflate(Context context, int resId, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(resId, root);
    }

    public static View inflate(int resId) {
        LayoutInflater inflater = LayoutInflater.from(QQLiveKidApplication.getAppContext());
        // With no root the inflated view itself is returned, and the layout attributes of its top
        // element have no parent to apply to.
        return inflater.inflate(resId, (ViewGroup)null);
    }

    public static void setTheme(Application application, int themeResId) {
        try {
            application.setTheme(themeResId);
            sCurrentTheme = application.getTheme();
        } catch (Throwable e) {
            LogService.e("ThemeInflater", e);
        }

    }
}
