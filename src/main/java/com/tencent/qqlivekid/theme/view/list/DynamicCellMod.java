/*
 * Collects the theme views that make up one dynamic list module, keyed by view path, and assigns
 * each new path a view type number. The other getters look through the collected views for
 * ThemeVirtualView entries that have a dynamic view and read its cell layout. They cache the
 * insets and line counts they find, so addData calls should finish before those getters are first
 * used.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlivekid.theme.view.ThemeView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicCellMod {
    //list中item view的type对应的map
    private ConcurrentHashMap<String, Integer> mTypeMap = new ConcurrentHashMap<>();
    /**
     * Maps a path to its view; the first view added for a path is kept.
     */
    private ConcurrentHashMap<String, ThemeView> mViewMap = new ConcurrentHashMap<>();
    //本身的内嵌lineCount
    private int mInnerLineCount = -1;
    // 用于计算各子view行数的乘积
    private SparseArray<Integer> mLineCountArray = new SparseArray<>();

    private String mInnerContentInsets;

    public DynamicCellMod() {

    }

    public void addData(ThemeView view) {
        String path = view.getPath();
        // Types are numbered 0, 1, 2… in order of first appearance, e.g. paths a, b, a give a→0
        // and b→1. A repeated path keeps its number.
        if (!mTypeMap.containsKey(path)) {
            int index = mTypeMap.size();
            mTypeMap.put(path, index);
        }

        if (!mViewMap.containsKey(path)) {
            mViewMap.put(path, view);
        }
    }

    public ThemeView getView(String key) {
        return mViewMap.get(key);
    }

    public int getViewType(String key) {
        // Unknown keys give -1.
        int type = -1;
        if (mTypeMap.containsKey(key)) {
            type = mTypeMap.get(key);
        }
        return type;
    }

    public boolean isEmpty() {
        return mTypeMap.isEmpty() && mViewMap.isEmpty();
    }

    public String getInnerContentInsets() {
        // The scan runs again on each call until a non-empty inset string is cached. When several
        // dynamic views exist, the last one reached in map iteration order wins.
        if (TextUtils.isEmpty(mInnerContentInsets)) {
            Set<String> keys = mViewMap.keySet();
            for (String key : keys) {
                ThemeView view = mViewMap.get(key);
                if (view != null && view instanceof ThemeVirtualView) {
                    ThemeVirtualView virtualView = (ThemeVirtualView) view;
                    ThemeDynamicView dynamicView = virtualView.getDynamicView();
                    if (dynamicView != null) {
                        CellLayout cellLayout = dynamicView.getCellLayout();
                        if (cellLayout != null) {
                            mInnerContentInsets = cellLayout.contentinsets;
                        }
                    }
                }
            }

        }
        // Empty insets become four zeros in the same colon-separated form.
        return TextUtils.isEmpty(mInnerContentInsets) ? "0:0:0:0":mInnerContentInsets;
    }

    /**
     * 单个Mod view中行数
     */
    public int getInnerLineCount() {
        // getLCMLineCount also sets this when the product of line counts is not 1, and in that
        // case this method returns that product.
        if (mInnerLineCount == -1) {
            Set<String> keys = mViewMap.keySet();
            for (String key : keys) {
                ThemeView view = mViewMap.get(key);
                if (view instanceof ThemeVirtualView) {
                    ThemeVirtualView virtualView = (ThemeVirtualView) view;
                    ThemeDynamicView dynamicView = virtualView.getDynamicView();
                    if (dynamicView != null) {
                        mInnerLineCount = dynamicView.getLineCount();
                    }
                }
            }
        }
        // With no dynamic view found, one line is assumed.
        return mInnerLineCount == -1 ? 1:mInnerLineCount;
    }

    /**
     * Multiplies the distinct line counts of all dynamic views, e.g. counts 2, 2 and 3 give 6. The
     * SparseArray keyed by count drops duplicates. Views are scanned only while no line counts
     * have been collected.
     */
    public int getLCMLineCount() {
        int lcm = 1;
        if (mLineCountArray.size() == 0) {
            Set<String> keys = mViewMap.keySet();
            for (String key : keys) {
                ThemeView view = mViewMap.get(key);
                if (view != null && view instanceof ThemeVirtualView) {
                    ThemeVirtualView virtualView = (ThemeVirtualView) view;
                    ThemeDynamicView dynamicView = virtualView.getDynamicView();
                    if (dynamicView != null) {
                        int lineCount = dynamicView.getLineCount();
                        mLineCountArray.put(lineCount, lineCount);
                    }
                }
            }
        }

        int size = mLineCountArray.size();
        for (int index = 0;index < size;index++) {
            int lineCount = mLineCountArray.valueAt(index);
            lcm *= lineCount;
        }

        // A product of 1 leaves mInnerLineCount as it was.
        if (lcm != 1) {
            mInnerLineCount = lcm;
        }

        return  lcm;
    }
}
