package com.tencent.qqlive.imagelib.inject.drawee;

import com.tencent.qqlive.imagelib.inject.base.image_delegate.IFirstFrameImage;

/**
 * A first-frame delegate of a drawee view, which also passes the controller's events on.
 */
public interface DraweeDelegate extends IFirstFrameImage<DraweeFirstFrameTaskScheduleMgr, DraweeImageView> {
    ControllerListenerDelegate getControllerDelegate();
}
