package com.tencent.qqlive.imagelib.inject.drawee;

import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.imagelib.inject.base.image_delegate.IImageRequestView;

/**
 * A drawee view that runs first-frame requests and builds its image requests.
 */
public interface DraweeImageView extends IImageRequestView {
    ImageRequest getImageRequest(String imageUri, ImageRequest.RequestLevel level);
}
