/*
 * Theme button with no behavior of its own: both constructors pass straight through to
 * ThemeLayerView, so it renders and acts as a layer view and differs only in its type.
 */
package com.tencent.qqlivekid.theme.view;

import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeButton extends ThemeLayerView {

    public ThemeButton(File dir, ConcurrentHashMap<String, Set<ThemeView>> themeViewMap, ViewNode viewNode, boolean isRootView) {
        super(dir, themeViewMap, viewNode, isRootView);
    }

    public ThemeButton(JSONObject jsonObject, File dir, ConcurrentHashMap<String, Set<ThemeView>> themeViewMap) {
        super(jsonObject, dir, themeViewMap);
    }
}
