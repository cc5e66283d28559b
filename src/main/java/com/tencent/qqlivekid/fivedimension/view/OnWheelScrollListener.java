package com.tencent.qqlivekid.fivedimension.view;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The listener's methods are called when wheel view is started or finished to scroll.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling finished.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
