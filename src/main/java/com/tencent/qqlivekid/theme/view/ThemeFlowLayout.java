/*
 * Theme list view whose real Android view is a FlowLayout, created in init. Child add, clear and
 * count calls are forwarded to it. Each forwarding method checks mView for null first, so before
 * init runs, adds and clears do nothing and getChildCount returns 0. Both constructors pass
 * straight through to ThemeListViewBase.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.theme.view.list.ThemeListViewBase;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.FlowLayout;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeFlowLayout extends ThemeListViewBase {

    public ThemeFlowLayout(JSONObject json, File themeRoot, ConcurrentHashMap<String, Set<ThemeView>> variableMap) {
        super(json, themeRoot, variableMap);
    }

    public ThemeFlowLayout(File themeRoot, ConcurrentHashMap<String, Set<ThemeView>> variableMap, ViewNode viewNode, boolean sync) {
        super(themeRoot, variableMap, viewNode, sync);
    }

    @Override
    protected void init(Context context) {
        mView = new FlowLayout(context);
    }

    /**
     * The cast relies on mView holding the FlowLayout created in init.
     */
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (mView != null) {
            ((FlowLayout)mView).addView(child, params);
        }
    }

    public void removeAllViews() {
        if (mView != null) {
            ((FlowLayout)mView).removeAllViews();
        }
    }

    public int getChildCount() {
        if (mView != null) {
            return ((FlowLayout)mView).getChildCount();
        }

        return 0;
    }
}
