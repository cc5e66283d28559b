package com.tencent.qqlive.imagelib.inject.base.image_delegate;

import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

/**
 * One image request that a delegate hands to its view.
 */
public interface ImageRequestInfo {
    Object getContext();

    String getImgUrl();

    RequestLevel getRequestLevel();
}
