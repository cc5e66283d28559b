/*
 * Chooses the fling target for a RecyclerView snap helper: the item that LinearSnapHelper's
 * findSnapView picks, the one nearest the center. The fling speed never moves the target past that
 * item.
 */
package com.tencent.qqlivekid.finger.share.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapHelperOneByOne extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // A layout manager without a ScrollVectorProvider gives no scroll direction, so
        // NO_POSITION is returned and no snap target is set.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);

        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // The velocities are not read. For example, if the view nearest the center is at position
        // 4, the result is 4 for a slow or a fast fling.
        final int targetPos = currentPosition ;

        return targetPos;
    }
}
