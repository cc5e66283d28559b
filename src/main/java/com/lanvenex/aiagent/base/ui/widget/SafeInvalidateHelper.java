/*
 * Holds a ViewGroup, checked for null at construction, and the flag that PostedInvalidateRunnable
 * clears before invalidating that group.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.lanvenex.aiagent.base.utils.Checker;

public class SafeInvalidateHelper {
    boolean mPostedFullSizeInvalidate = false;

    ViewGroup mAttachedView;

    public SafeInvalidateHelper(ViewGroup row) {
        Checker.notNull(row, "viewGroup");
        mAttachedView = row;
    }

    public void invalidateChildInParent(Rect bounds) {
    }
}
