/*
 * Scrolls a RecyclerView that uses a ViewPagerLayoutManager so that a chosen item settles at the
 * start position. The layout manager supplies the pixel offset to that position, and the list
 * smooth-scrolls by that amount along its orientation. smoothScrollToTargetView first turns a
 * child view into its layout position.
 */
package com.tencent.qqlivekid.finger.share.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

    /**
     * 平滑滚动到指定目标位置（将指定位置的item滚动到开始位置，而不是 item 在可见区域第一次出现的位置）
     *
     * @param recyclerView
     * @param layoutManager
     * @param targetPos
     */
    static void smoothScrollToPosition(RecyclerView recyclerView, ViewPagerLayoutManager layoutManager, int targetPos) {
        // The offset goes unchanged to smoothScrollBy on the single scroll axis, so its sign sets
        // the direction.
        int scrollDistance = layoutManager.getOffsetToPosition(targetPos);
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            recyclerView.smoothScrollBy(0, scrollDistance);
        } else {
            recyclerView.smoothScrollBy(scrollDistance, 0);
        }
    }

    public static void smoothScrollToTargetView(RecyclerView recyclerView, View targetView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Lists with any other layout manager are left unscrolled.
        if (!(lm instanceof ViewPagerLayoutManager)) {
            return;
        }
        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) lm;
        int targetPos = layoutManager.getLayoutPositionOfView(targetView);
        smoothScrollToPosition(recyclerView, layoutManager, targetPos);
    }
}
