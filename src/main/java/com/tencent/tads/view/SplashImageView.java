package com.tencent.tads.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The splash ad's picture: it fills the splash area, cropped at the centre where it overflows.
 */
public class SplashImageView extends ImageView {
    public SplashImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
