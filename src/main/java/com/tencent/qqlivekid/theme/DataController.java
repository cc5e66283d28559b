/*
 * Moves new ViewData into a ThemeView's data and refreshes the views that depend on it.
 * viewDataMap maps each data key to the set of views bound to it. fillData merges the data and
 * refreshes only the views under changed keys plus those under keys starting with "#". resetData
 * replaces the data and refreshes every mapped view, and preFillData merges without any refresh.
 */
package com.tencent.qqlivekid.theme;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 对外主要提供数据填充功能
 */
public class DataController {
    //只填充数据，不刷新控件
    public static void preFillData(ThemeView themeView, ViewData data) {
        if (themeView == null || data == null) {
            return;
        }
        ViewData viewData = themeView.getData();
        // The set of changed keys returned by fillData is discarded here, so doRefresh is never
        // triggered.
        if (viewData != null && data != null) {
            viewData.fillData(data);
        }
    }

    public static void fillData(ThemeView themeView, ViewData data) {
        if (themeView == null || data == null) {
            return;
        }
        ViewData viewData = themeView.getData();
        ConcurrentHashMap<String, Set<ThemeView>> viewDataMap = themeView.getViewDataMap();
        if (viewData != null) {
            // A null change set skips refreshing entirely. An empty set still refreshes every
            // "#"-prefixed key's views.
            HashSet<String> changeList = viewData.fillData(data);
            if (changeList != null) {
                resetViewDataWithChangedList(changeList, viewDataMap);
            }
        }
    }

    //重置数据，并刷新所有关联的控件
    public static void resetData(ThemeView themeView, ViewData data) {
        if (themeView == null || data == null) {
            return;
        }
        ViewData viewData = themeView.getData();
        if (viewData != null) {
            viewData.resetData(data);
            // Passing null selects the branch that refreshes every view in the map, whatever
            // changed.
            resetViewDataWithChangedList(null, themeView.getViewDataMap());
        }
    }

    private static void resetViewDataWithChangedList(HashSet<String> changeList, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap) {
        // A set keeps each view once. A view bound to both "title" and "#x" is added twice when
        // "title" changes, but doRefresh runs on it only once.
        CopyOnWriteArraySet<ThemeView> themeViews = new CopyOnWriteArraySet<>();
        if (changeList != null) {
            //根据changelist里面的key去找到需要改动的view的数据，拿到控件的集合
            //已经添加到集合中，就不需要再去判断
            for (String change : changeList) {
                // Changed keys that no view is bound to return null and are skipped.
                Set<ThemeView> ph = viewDataMap.get(change);
                if (ph != null) {
                    themeViews.addAll(ph);
                }
            }
            //以#开头的key，在有数据改变的时候也需要刷新
            for (String key : viewDataMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    if (key.startsWith("#")) {
                        Set<ThemeView> ph = viewDataMap.get(key);
                        if (ph != null) {
                            themeViews.addAll(ph);
                        }
                    }
                }

            }
        } else {
            for (String key : viewDataMap.keySet()) {
                Set<ThemeView> ph = viewDataMap.get(key);
                if (ph != null) {
                    themeViews.addAll(ph);
                }
            }
        }
        if (!CollectionUtils.isEmpty(themeViews)) {
            for (ThemeView o : themeViews) {
                o.doRefresh();
            }
        }
    }

}
