/*
 * An ImageView that clips its own drawing to a rounded rectangle of the view's size; setRadius
 * changes the radius and redraws.
 */
package com.tencent.qqlive.qaduikit.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose corners are rounded to a radius in pixels.
 */
public class RoundCornerImageView extends ImageView {
    /**
     * Kept as fields and reset on each draw, so onDraw allocates nothing.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less draws the image unclipped.
        if (mRadius > 0) {
            mClipPath.reset();
            // Rebuilt from the current size on each draw, so the clip follows layout changes.
            mRect.set(0, 0, getWidth(), getHeight());
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // Clipping before super.onDraw makes the image drawing stay inside the rounded shape.
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}
