/*
 * A VideoView whose measured size can be pinned. Once setVideoSize is called, onMeasure reports
 * exactly those pixel values whatever the parent allows; before that, VideoView's own measuring
 * applies.
 */
package com.tencent.tad.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AdVideoView extends VideoView {

    private int mVideoWidth, mVideoHeight;
    private boolean isSet;

    public AdVideoView(Context context) {
        super(context);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The size stays pinned from then on, and there is no call that clears it.
     */
    public void setVideoSize(int width, int height) {
        isSet = true;
        mVideoWidth = width;
        mVideoHeight = height;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (isSet)
            setMeasuredDimension(mVideoWidth, mVideoHeight);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
