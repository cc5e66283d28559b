/*
 * Theme list view that adds no behaviour of its own. It only exposes ThemeListViewBase's two ways
 * of construction: from a ViewNode with a sync flag, or from a JSON description. Both take the
 * theme root directory and the shared variable-to-views map.
 */
package com.tencent.qqlivekid.theme.view.pager;

import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeListViewBase;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeTemplateView extends ThemeListViewBase {

    public ThemeTemplateView(File themeRoot, ConcurrentHashMap<String, Set<ThemeView>> variableMap, ViewNode viewNode, boolean sync) {
        super(themeRoot, variableMap, viewNode, sync);
    }

    public ThemeTemplateView(JSONObject json, File themeRoot, ConcurrentHashMap<String, Set<ThemeView>> variableMap) {
        super(json, themeRoot, variableMap);
    }
}
