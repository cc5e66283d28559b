/*
 * FrameLayout that sizes and places its first child when that child is a VerticalSeekBar,
 * rerunning from onSizeChanged on every resize. If the bar supports rotation, it is given the
 * wrapper's height as its width, turned by 90 or -90 degrees, and translated back into the
 * wrapper. Otherwise the bar, which rotates its own drawing, is made as tall as the wrapper and
 * centred horizontally. When the width is not exact, onMeasure takes its size from the bar,
 * swapping dimensions in the rotated case.
 */
package com.tencent.qqlivekid.view.widget;

import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hosts a {@link VerticalSeekBar} as its first child and sizes, positions
 * and rotates it to fit this layout.
 */
public class VerticalSeekBarWrapper extends FrameLayout {
    public VerticalSeekBarWrapper(Context context) {
        this(context, null);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isRotated()) {
            layoutBarRotated(w, h, oldw, oldh);
        } else {
            layoutBar(w, h, oldw, oldh);
        }
    }

    /**
     * Fallback for a bar that rotates its own drawing. measure(0, 0) asks for an unspecified size
     * to learn the natural width; the bar is then measured to fit and centred with a left margin,
     * so w 100 and a 40-wide bar give a margin of 30.
     */
    private void layoutBar(int w, int h, int oldw, int oldh) {
        VerticalSeekBar bar = getSeekBar();
        if (bar != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = h;
            bar.setLayoutParams(params);
            bar.measure(0, 0);
            int barWidth = bar.getMeasuredWidth();
            bar.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = (w-barWidth)/2;
            bar.setLayoutParams(params);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Measures the bar as if unrotated: its length exactly the wrapper height, its thickness at
     * most the wrapper width.
     */
    private void layoutBarRotated(int w, int h, int oldw, int oldh) {
        VerticalSeekBar bar = getSeekBar();
        if (bar != null) {
            bar.measure(MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST));
        }
        rotateBar(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        VerticalSeekBar bar = getSeekBar();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Only wrap or unspecified widths take the bar's size; an exact width falls through to
        // FrameLayout.
        if (bar != null && mode != MeasureSpec.EXACTLY) {

            int width, height;
            if (isRotated()) {
                // The rotated bar is laid out horizontally, so it is measured with the specs
                // swapped and its dimensions swapped back; the unrotated bar already does this
                // swap in its own onMeasure.
                bar.measure(heightMeasureSpec, widthMeasureSpec);
                width = bar.getMeasuredHeight();
                height = bar.getMeasuredWidth();
            } else {
                bar.measure(widthMeasureSpec, heightMeasureSpec);
                width = bar.getMeasuredWidth();
                height = bar.getMeasuredHeight();
            }
            setMeasuredDimension(ViewCompat.resolveSizeAndState(width, widthMeasureSpec, 0), ViewCompat.resolveSizeAndState(height, heightMeasureSpec, 0));
        } else {

            // We do not need to use our measuring routine
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void rotateBar(int w, int h) {
        VerticalSeekBar bar = getSeekBar();
        if (bar != null) {
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            int rotation = bar.getRotationAngle();

            // Estimates the bar's thickness from padding plus twice the thumb offset; the estimate
            // is used when the wrapper is narrower than it.
            int neededWidth = bar.getPaddingTop() + bar.getPaddingBottom() + (2 * bar.getThumbOffset());

            // Set the original width of the seek bar
            params.width = h;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bar.setLayoutParams(params);

            // Rotate
            ViewCompat.setRotation(bar, rotationAngle(rotation));

            // Offset the overflow
            ViewCompat.setTranslationX(bar, -(h - w) * 0.5f);
            // Rotation turns the bar about its centre, so it is shifted left by half the length
            // difference and down by half the remaining height. With w 40, h 300 and neededWidth
            // 30, X is -130 and Y is (300 - 40) / 2 = 130.
            ViewCompat.setTranslationY(bar, Math.max(0, (h - Math.max(w, neededWidth)) * 0.5f));
        }
    }

    /**
     * Only the first child counts, and only if it is a VerticalSeekBar; otherwise the wrapper
     * leaves the child to plain FrameLayout behaviour.
     */
    private VerticalSeekBar getSeekBar() {
        VerticalSeekBar seekBar = null;
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first instanceof VerticalSeekBar) {
            seekBar = (VerticalSeekBar) first;
        }
        return seekBar;
    }

    private boolean isRotated() {
        VerticalSeekBar bar = getSeekBar();
        return bar != null ? bar.supportsRotation() : false;
    }

    /**
     * Converts the bar's angle to a View rotation: 270 becomes -90, the same turn, and any other
     * value leaves the bar unrotated.
     */
    private static int rotationAngle(int rotation) {
        switch (rotation) {
            case 90:
                return 90;

            case 270:
                return -90;

            default:
                return 0;
        }
    }
}
