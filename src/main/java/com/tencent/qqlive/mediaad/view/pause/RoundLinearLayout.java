/*
 * Clips every child this layout draws to a rounded rectangle covering the whole view. The corner
 * radius comes in pixels from the layout_radius attribute (default 0) or from setRadius. The clip
 * is rebuilt on each dispatchDraw from the current size, so it follows resizes. The layout's own
 * background is drawn before dispatchDraw and is not clipped.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;

public class RoundLinearLayout extends LinearLayout {
    public static final String TAG = "RoundLinearLayout";

    private Path mPath = new Path();
    private RectF mRectF = new RectF();

    private int mRadius;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
        mRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_layout_radius, 0);
        typedArray.recycle();

        // A software layer makes the path clip below rasterise in software rather than through the
        // hardware pipeline.
        if (AndroidUtils.hasHoneycomb()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            int count = canvas.save();

            // A radius of 0 still clips to the plain bounds; a zero-sized view skips clipping
            // altogether.
            if (mRadius >= 0 && getWidth() > 0 && getHeight() > 0) {
                mRectF.set(0, 0, getWidth(), getHeight());
                mPath.reset();
                mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
                mPath.close();
                canvas.clipPath(mPath);
            }
            super.dispatchDraw(canvas);
            canvas.restoreToCount(count);
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable);
        }
    }

    /**
     * Only stores the value; the new radius takes effect at the next draw.
     */
    public void setRadius(int radius) {
        mRadius = radius;
    }

}
