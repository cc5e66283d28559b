/*
 * Video controller node type that adds no behavior of its own: both constructors pass their
 * arguments straight to ThemeLayerView, so it differs from a plain layer view only by its type.
 */
package com.tencent.qqlivekid.theme.view;

import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeVideoController extends ThemeLayerView {

    public ThemeVideoController(File rootDirFile,
                                ConcurrentHashMap<String, Set<ThemeView>> controlMap, ViewNode viewNode, boolean addEnent) {
        super(rootDirFile, controlMap, viewNode, addEnent);
    }

    public ThemeVideoController(JSONObject jsonObject, File rootDirFile,
                                ConcurrentHashMap<String, Set<ThemeView>> controlMap) {
        super(jsonObject, rootDirFile, controlMap);
    }

}
