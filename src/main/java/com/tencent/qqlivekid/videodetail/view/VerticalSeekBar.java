/*
 * A vertical seek bar whose value grows from 0 at the bottom to the max at the top. A touch maps
 * its height above the bottom padding to a progress value, and drawing maps that value back to the
 * height of the orange bar. Progress set by code and progress set by touch share one clamping
 * path, which tells the listener only when the value actually changes.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar that runs from bottom (0) to top (max), used for the volume popup of the detail page.
 */
public class VerticalSeekBar extends View {

    /**
     * The listener gets onStartTrackingTouch on a finger down, onProgressChanged for each change
     * in value, with fromUser true when a touch caused it, and onStopTrackingTouch on up or
     * cancel.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar view, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar view);

        void onStopTrackingTouch(VerticalSeekBar view);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 100;
    private int mProgress;
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // A max below 1 is raised to 1, so onDraw and trackTouch never divide by zero. Progress is
        // pulled down to fit the new max without notifying the listener.
        mMax = Math.max(1, max);
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        // Values outside 0..max are clamped. If the clamped value equals the current one, nothing
        // is redrawn or reported, so a drag inside one step fires no callbacks.
        int value = Math.max(0, Math.min(mMax, progress));
        if (value == mProgress) {
            return;
        }
        mProgress = value;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track is a quarter of the padded width, but never under 4 px, and it is centred
        // horizontally.
        float trackWidth = Math.max(4, width / 4f);
        float left = getPaddingLeft() + (width - trackWidth) / 2f;
        float top = getPaddingTop();
        float bottom = top + height;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(left, top, left + trackWidth, bottom, mPaint);
        // With a padded height of 200, a max of 100 and a progress of 25, the orange part starts
        // 50 px above the bottom.
        float progressTop = bottom - height * (mProgress / (float) mMax);
        mPaint.setColor(Color.rgb(0xFF, 0xA8, 0x00));
        canvas.drawRect(left, progressTop, left + trackWidth, bottom, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the parent handle the gesture. Returning true in the
        // cases below keeps the move and up events of the gesture coming to this view.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                return true;
            // The lift point is applied first, so the listener hears the final value before the
            // stop callback.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTouch(event);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTouch(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // This is the distance of the finger above the bottom padding edge, so it is negative
        // below the track and larger than the height above it. setProgress clamps both cases.
        float fromBottom = getHeight() - getPaddingBottom() - event.getY();
        // With a height of 200 and a max of 100, a touch 50 px above the bottom gives round(100 *
        // 50 / 200) = 25.
        setProgress(Math.round(mMax * fromBottom / height), true);
    }
}
