/*
 * Turns a horizontal SeekBar into a vertical one whose progress grows upward. Sizes and measure
 * specs are swapped before they reach the superclass, and the canvas is rotated when drawing.
 * Touches are handled here rather than by SeekBar: the Y coordinate is mapped to progress, which
 * also drives the dragging flag and the SeekBarListener callbacks. Each progress change calls the
 * listener and re-applies the swapped size to the superclass.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    private int touchSlop;

    private SeekBarListener seekListener;
    private boolean dragging;
    private float downY;

    /**
     * This offset is added to the computed progress only when the touch lies inside the padded
     * track. The clamped ends ignore it.
     */
    float touchOffset = 0.0f;

    public void setSeekBarListener(SeekBarListener listener) {
        this.seekListener = listener;
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing height as width lets the superclass lay out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs go in swapped and the measured result is swapped back, so a horizontal bar
        // measured W by H is reported as H by W.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by -height maps the superclass's left-to-right
        // drawing onto bottom-to-top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                invalidate();
                onDragStart();
                seekToTouchPosition(event);

                // This stops the parent from intercepting the rest of the gesture, such as a
                // scroll container taking the vertical moves.
                requestParentNoIntercept();
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    seekToTouchPosition(event);
                } else {
                    float y = event.getY();
                    if (Math.abs(y - downY) > touchSlop) {
                        setPressed(true);
                        invalidate();
                        onDragStart();
                        seekToTouchPosition(event);

                        requestParentNoIntercept();
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    seekToTouchPosition(event);
                    onDragEnd();
                    setPressed(false);
                } else {    // treat it as just a click on the progressbar
                    // Start and end are both fired, so the listener sees a complete tracking
                    // sequence for a tap.
                    onDragStart();
                    seekToTouchPosition(event);
                    onDragEnd();
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();

                break;
        }
        return true;
    }

    /**
     * Y runs down the screen, so the fraction is measured up from the bottom edge of the padded
     * track. With height 200, padding 10 at top and bottom and max 100, a touch at y=100 gives
     * (190-100)/180 = 0.5, which is progress 50. A y beyond 190 gives 0, and a y under 10 gives
     * max.
     */
    private void seekToTouchPosition(MotionEvent event) {
        float fraction;

        final int top = getHeight();
        float temp_offset = 0.0f;
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int pureProgressbarLength = top - paddingBottom - paddingTop;

        int pos_y = (int) event.getY();
        if (pos_y > top - paddingBottom)
            fraction = 0.0f;
        else if (pos_y < paddingTop)
            fraction = 1.0f;
        else {
            fraction = (float) (top - paddingBottom - pos_y) / pureProgressbarLength;
            temp_offset = touchOffset;
        }
        setProgress((int) (temp_offset + fraction * getMax()));
    }

    /**
     * This is called when the user has started touching this widget.
     */
    public void onDragStart() {
        dragging = true;
        if (seekListener != null)
            seekListener.onStartTrackingTouch(this);
    }

    public void onDragEnd() {
        dragging = false;
        if (seekListener != null)
            seekListener.onStopTrackingTouch(this);
    }

    private void requestParentNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (seekListener != null) {
            // Every call reports, including programmatic ones, and passes the pressed state as the
            // from-user flag. getProgress gives the value after the superclass has clamped it.
            seekListener.onProgressChanged(this, getProgress(), isPressed());
        }
    }
}
