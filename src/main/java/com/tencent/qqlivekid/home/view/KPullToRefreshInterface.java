/*
 * Asks a scrolling view whether it is at either end, whether it can scroll horizontally, and its
 * orientation.
 */
package com.tencent.qqlivekid.home.view;

public interface KPullToRefreshInterface {

    int HORIZONTAL = 0;
    int VERTICAL = 1;

    boolean isInAbsoluteEnd();

    boolean isInAbsoluteStart();

    boolean canScrollHorizontally(int direction);

    int getOrientation();
}
