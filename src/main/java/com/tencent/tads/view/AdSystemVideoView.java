package com.tencent.tads.view;

import android.content.Context;
import android.widget.VideoView;

/**
 * The platform's VideoView for the splash video, measured at the size that resizeVideoArea gives it
 * (the video fills the splash area at 1080:1920, cropped where it overflows).
 */
public class AdSystemVideoView extends VideoView {
    private int mWidth;
    private int mHeight;

    public AdSystemVideoView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidth > 0 && mHeight > 0) {
            setMeasuredDimension(mWidth, mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
