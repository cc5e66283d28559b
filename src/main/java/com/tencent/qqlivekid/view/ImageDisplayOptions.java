package com.tencent.qqlivekid.view;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * How a label's picture is shown: the placeholder while it loads, whether it is cached, its scale type.
 */
public class ImageDisplayOptions {
    public int placeholderRes;
    public boolean enableCache;
    public ScalingUtils.ScaleType scaleType;
}
