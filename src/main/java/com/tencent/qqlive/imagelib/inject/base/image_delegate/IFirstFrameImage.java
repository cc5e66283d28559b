package com.tencent.qqlive.imagelib.inject.base.image_delegate;

import com.tencent.qqlive.imagelib.inject.base.schedule.BaseImageTaskScheduleMgr;

/**
 * Loads an image first frame first: bound to its view and to the schedule manager of the view's
 * group, it loads the first frame or the full image and follows the view's attach state.
 */
public interface IFirstFrameImage<T extends BaseImageTaskScheduleMgr, V extends IImageRequestView> {
    void bindImageRequestView(V imageRequestView);

    void bindImageSchedule(T scheduleMgr);

    void loadFirstFrameImg(String firstFrameUrl, String tag);

    void loadFullImg(String fullUrl, String tag);

    boolean onAttachInternal();

    boolean onDetachInternal();
}
