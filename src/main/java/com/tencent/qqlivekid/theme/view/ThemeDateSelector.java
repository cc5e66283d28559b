/*
 * Theme view whose backing Android view is a CustomTextView, created in init. Both constructors
 * pass straight to ThemeView, so all parsing and property handling come from the base class.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;

import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.CustomTextView;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeDateSelector extends ThemeView {
    public ThemeDateSelector(File themeDir, ConcurrentHashMap<String, Set<ThemeView>> indexMap, ViewNode node, boolean onlyRoot) {
        super(themeDir, indexMap, node, onlyRoot);
    }

    public ThemeDateSelector(JSONObject jsonObject, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> indexMap) {
        super(jsonObject, themeDir, indexMap);
    }

    @Override
    protected void init(Context context) {
        mView = new CustomTextView(context);
    }
}
