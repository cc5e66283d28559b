/*
 * A FrameLayout that sets its own height from its measured width and a width-to-height ratio, 16:9
 * by default. The FrameLayout then measures its children with that exact height.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class KidLayoutView extends FrameLayout {

    private float mRatio = 16f / 9f;

    public KidLayoutView(Context context) {
        super(context);
    }

    public KidLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KidLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public KidLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRatio() {
        return mRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec whatever its mode. For example, a width of 1280 with 16/9
        // gives a height of 720, and 1000 gives 562.5, which the int cast cuts to 562.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // height follows the width by mRatio; a ratio of 0 keeps the given height spec
        super.onMeasure(widthMeasureSpec, mRatio != 0
                ? MeasureSpec.makeMeasureSpec((int) (parentWidth / mRatio), MeasureSpec.EXACTLY)
                : heightMeasureSpec);
    }

    /**
     * The new ratio takes effect at the next measure pass, because this setter does not request a
     * layout itself.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }
}
