package com.tencent.qqlive.imagelib.imagecache;

import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.common.ImageDecodeOptions;

/**
 * A request listener that wants an animated image whole: ImageCacheManager decodes with its
 * options and hands over the animation instead of a bitmap.
 */
public interface ImageCacheAnimImageListener extends ImageCacheRequestListener {
    ImageDecodeOptions getImageDecodeOptions();

    void requestAnimImageCompleted(AnimatedImageResult animatedImageResult, String url);
}
