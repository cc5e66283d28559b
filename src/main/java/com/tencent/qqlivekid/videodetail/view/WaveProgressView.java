/*
 * A round download indicator. A dark disc is filled with a blue wave whose water line rises with
 * the percent downloaded and whose crests slide sideways with a separate phase value. The percent
 * and the phase are independent: setProgressValue sets the level, and setProgress, the property an
 * animator drives, sets the horizontal shift. Both only store the value and redraw, and all
 * geometry is worked out in onDraw from the current size.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress as a circle filled with water up to the percent done. The water's wave moves
 * with the animated "progress" property (0 to 100 is one wave length).
 */
public class WaveProgressView extends View {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();
    /**
     * Water level as a percent clamped to 0..100: 0 is an empty circle, 100 a full one.
     */
    private int mProgressValue;
    /**
     * Wave shift where 0 to 100 spans one wave length, so animating 0 to 100 and repeating gives a
     * seamless loop.
     */
    private float mPhase;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundPaint.setColor(Color.argb(0x66, 0, 0, 0));
        mWavePaint.setColor(Color.rgb(0x4F, 0xC3, 0xF7));
    }

    /**
     * The share downloaded, 0 to 100.
     */
    public void setProgressValue(int percent) {
        mProgressValue = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getProgressValue() {
        return mProgressValue;
    }

    /**
     * The wave's position, for the animator.
     */
    public void setProgress(float progress) {
        mPhase = progress;
        invalidate();
    }

    public float getProgress() {
        return mPhase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, and nothing is drawn.
        if (width == 0 || height == 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);

        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved and restored so that it applies only to the wave.
        canvas.save();
        canvas.clipPath(mClipPath);
        // The water line runs from the circle's bottom at 0 percent to its top at 100. For a
        // radius of 50 centred at y 50, 30 percent gives 100 - 100 * 0.3 = 70.
        float level = cy + radius - 2 * radius * mProgressValue / 100f;
        float amplitude = radius / 10f;
        float waveLength = 2 * radius;
        // A radius of 50 gives a wave length of 100, so a phase of 25 moves the wave 25 px to the
        // right, and the amplitude is 5 px.
        float shift = waveLength * (mPhase / 100f);
        mWavePath.reset();
        // The path starts one whole wave length left of the circle, plus the shift. This leaves
        // wave to cover the circle's left edge for phases from 0 to 100.
        mWavePath.moveTo(cx - radius - waveLength + shift, level);
        for (float x = cx - radius - waveLength + shift; x < cx + radius + waveLength; x += waveLength) {
            // Each pass draws one crest (the control point is above the level, since y grows
            // downwards) and then one trough, which together span one wave length.
            mWavePath.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            mWavePath.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        // Closing the path down to the view bottom turns the wave line into a filled body of
        // water, and the circular clip trims it.
        mWavePath.lineTo(cx + radius + waveLength, height);
        mWavePath.lineTo(cx - radius - waveLength, height);
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();
    }
}
