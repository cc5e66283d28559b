/*
 * A VideoView whose measured size is driven by height alone. The width is always 2.5 times the
 * height the parent allows, whatever width the parent offers, and each measure pass is logged.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.tencent.qqlivekid.raft.log.LogService;

public class CustomVideoView extends VideoView {
    public static final String TAG = "CustomVideoView";
    public static final float MULTIPLE = 2.5f;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = getDefaultSize(0, heightMeasureSpec);
        // A height of 200 gives a width of 500. An UNSPECIFIED height spec makes getDefaultSize
        // return 0, so both sizes are 0.
        int widthSize = (int) (heightSize * MULTIPLE);
        LogService.d(TAG,"onMeasure: "+widthSize+", "+heightSize);
        setMeasuredDimension(widthSize , heightSize);
    }
}
