package com.tencent.qqlive.qaduikit.common.mark;

import android.graphics.Canvas;
import android.view.View;

/**
 * Draws an image mark label in its corner of the poster, scaled to the target height of that
 * corner (top left, top right, or the bottom ones).
 */
public class UVImageIconDrawer {
    /**
     * Target heights in pixels.
     */
    public static final int LEFT_TOP_DEFAULT_TARGET_HEIGHT = 36;
    public static final int RIGHT_TOP_DEFAULT_TARGET_HEIGHT = 36;
    public static final int BOTTOM_IMAGE_TARGET_HEIGHT = 30;

    private final UVDrawBitmapHelper mDrawBitmapHelper;

    public UVImageIconDrawer(View view) {
        mDrawBitmapHelper = new UVDrawBitmapHelper(view);
    }

    public void drawLabel(Canvas canvas, AdMarkLabelInfo info, int viewWidth, int viewHeight,
                          int leftTopTargetHeight, int rightTopTargetHeight) throws Exception {
        if (info == null) {
            return;
        }
        int targetHeight;
        switch (info.getPosition()) {
            case UVMarkLabelConstants.VideoPosterTag.top_left:
                targetHeight = leftTopTargetHeight;
                break;
            case UVMarkLabelConstants.VideoPosterTag.top_right:
                targetHeight = rightTopTargetHeight;
                break;
            default:
                targetHeight = BOTTOM_IMAGE_TARGET_HEIGHT;
                break;
        }
        mDrawBitmapHelper.setTargetHeight(targetHeight);
        mDrawBitmapHelper.drawUrlImage(canvas, info, viewWidth, viewHeight);
    }
}
