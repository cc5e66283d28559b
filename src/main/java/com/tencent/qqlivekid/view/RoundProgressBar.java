/*
 * Draws progress on a circle that fits the smaller side of the view and is centred in it. The full
 * 360 degrees are drawn in the circle colour, and the finished sweep in the progress colour on
 * top. STROKE draws rings of stroke width, and FILL draws pie slices through the centre. Each
 * setter stores its value and redraws.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring (STROKE) or pie (FILL) progress from 0 to 100: the circle colour is the unfinished part,
 * the progress colour the finished part, drawn clockwise from the start angle.
 */
public class RoundProgressBar extends View {
    public static final int STROKE = 0;
    public static final int FILL = 1;
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCircleColor = Color.LTGRAY;
    private int mCircleProgressColor = Color.rgb(0xF8, 0x8C, 0x00);
    private int mStyle = STROKE;
    /**
     * Android measures arc angles clockwise from 3 o'clock, so -90 starts the sweep at 12 o'clock.
     */
    private int mStartAngle = -90;
    private int mProgress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int style) {
        mStyle = style;
        invalidate();
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        mCircleProgressColor = color;
        invalidate();
    }

    /** Both are colour resource ids: the finished part, then the unfinished part. */
    public void setProgressColor(int progressColorRes, int circleColorRes) {
        mCircleProgressColor = getResources().getColor(progressColorRes);
        mCircleColor = getResources().getColor(circleColorRes);
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..100, so the sweep never goes past a full turn or below zero.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring is a tenth of the circle's size thick, and at least 2 px. FILL uses no stroke.
        float stroke = mStyle == STROKE ? Math.max(2f, size / 10f) : 0f;
        // The oval is inset by half the stroke, so the stroke, which is centred on the oval, stays
        // inside the square. For a 100 x 80 STROKE view the size is 80 and the stroke 8, which
        // gives an oval from (14, 4) to (86, 76).
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        mOval.set(left, top, left + size - stroke, top + size - stroke);
        mPaint.setStyle(mStyle == STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mCircleColor);
        // useCenter is true only for FILL, which closes each arc through the centre into a pie
        // wedge.
        canvas.drawArc(mOval, 0, 360, mStyle == FILL, mPaint);
        mPaint.setColor(mCircleProgressColor);
        // Progress 25 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(mOval, mStartAngle, 360f * mProgress / MAX, mStyle == FILL, mPaint);
    }
}
