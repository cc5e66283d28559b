package com.tencent.qqlive.imagelib.inject.base.image_delegate;

/**
 * The view that runs the requests of a first-frame delegate.
 */
public interface IImageRequestView {
    void submitImgRequestExternal(ImageRequestInfo imageInfo);

    void ensureHolderAttached();

    boolean isAttached();
}
