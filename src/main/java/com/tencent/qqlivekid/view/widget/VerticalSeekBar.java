/*
 * SeekBar that runs vertically in one of two modes chosen by supportsRotation. On API 11 and later
 * outside the layout editor, the bar stays horizontal internally and is turned by its parent, such
 * as VerticalSeekBarWrapper; touch handling then only gates down and up events to the thumb.
 * Otherwise the view swaps width and height when measuring and sizing, rotates the canvas when
 * drawing, and maps touch y and D-pad keys to progress itself. The rotation attribute, 90 or 270,
 * picks which end is the minimum. Both modes push touch progress through setProgressInternal,
 * which tries a two-argument setProgress by reflection and then refreshes the cached thumb bounds.
 */
package com.tencent.qqlivekid.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.tencent.qqlivekid.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 垂直方向SeekBar
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * True between a down and the up or cancel that ends it in the manual touch path; moves are
     * ignored while it is false.
     */
    private boolean dragging;

    
    // Instance ------------------------------------------------------

    /**
     * The degrees of rotation (90 or 270)
     */
    private int rotation = 90;

    /**
     * Method to reflectively push the progress back to the native SeekBar.
     */
    private Method setProgressMethod;

    
    // Constructors --------------------------------------------------

    public VerticalSeekBar(Context context) {
        super(context);
        initialize(context, null, 0, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle, 0);
    }

    
    // Public --------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void setThumb(Drawable thumb) {
        thumbDrawable = thumb;
        super.setThumb(thumb);
    }

    private Drawable thumbDrawable;
    private Rect thumbBounds;

    /**
     * 是否在thumb范围内
     */
    private boolean isInThumb(float mx, float my) {
        // Bounds are cached on first use and refreshed in onSizeChanged; with no thumb set, every
        // point counts as inside.
        if (thumbDrawable != null && thumbBounds == null) {
            thumbBounds = thumbDrawable.getBounds();
        }
        if (thumbBounds != null && !thumbBounds.contains((int) mx, (int) my)) {
            return false;
        }

        return true;
    }

    boolean supportsRotation() {
        // View rotation needs API 11; in the layout editor this returns false, so the
        // canvas-rotating path draws the preview.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isInEditMode();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return supportsRotation() ? handleTouchHoneycomb(event) : handleTouch(event);
    }

    /**
     * Manual path: takes the whole gesture by returning true whenever enabled, and converts each
     * touch y to progress.
     */
    private boolean handleTouch(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startDragging();
                updateProgressFromTouch(event);
                // Stops the parent, for example a scrolling container, from taking over the
                // vertical drag.
                requestParentDisallow(true);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateProgressFromTouch(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateProgressFromTouch(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // Otherwise, this is a click.
                    startDragging();
                    updateProgressFromTouch(event);
                    stopDragging();
                    // Releases the parent only on this click path; the dragging branch above
                    // leaves the request in place.
                    requestParentDisallow(false);
                }
                invalidate();
                break;
        }

        return true;
    }

    /**
     * Rotated path: a down or up outside the thumb returns false and skips SeekBar, so a stray
     * down ends the gesture for this view. Moves always go to SeekBar, and Android maps touch
     * points into the rotated view's own coordinates.
     */
    private boolean handleTouchHoneycomb(MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        float mx = event.getX();
        float my = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isInThumb(mx, my)) {
                    requestParentDisallow(true);
                } else {
                    return result;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isInThumb(mx, my)) {
                    requestParentDisallow(false);
                } else {
                    return result;
                }
                break;
            default:
                break;
        }
        result = super.onTouchEvent(event);
        return result;

    }

    /**
     * Uses the horizontal paddings along the height, because in this mode the superclass treats
     * the long side as its width. With height 200 and paddings of 10, 180 is usable. At rotation
     * 90, y 100 gives 90, ratio 0.5, so a max of 100 yields 50. At 270, y 40 gives 200 - 10 - 40 =
     * 150, ratio 0.833, so 83. Negative results and a zero usable length give 0, and values past
     * the end give the max.
     */
    private void updateProgressFromTouch(MotionEvent event) {
        final int paddingLeft = super.getPaddingLeft();
        final int paddingRight = super.getPaddingRight();
        final int availableWidth = getHeight() - paddingLeft
                - paddingRight;
        final float progress;

        final int y = (int) event.getY();
        float yRatio = 0;
        switch (rotation) {
            case 270:
                progress = getHeight() - paddingLeft - y;
                break;
            case 90:
                progress = y - paddingLeft;
                break;
            default:
                progress = 0;
                break;
        }
        if (progress < 0)
            yRatio = 0;
        else if (availableWidth == 0)
            yRatio = 0;
        else if (progress > availableWidth)
            yRatio = 1;
        else
            yRatio = progress / availableWidth;

        // Android will handle the rest.
        setProgressInternal((int) (yRatio * getMax()), true);
    }

    private void requestParentDisallow(boolean disallow) {
        final ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(disallow);
    }

    private void startDragging() {
        this.dragging = true;
    }

    private void stopDragging() {
        this.dragging = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad handling for the manual mode. keyIncrement starts at -1, so a key pointing toward
        // the minimum end steps down. At rotation 90 with progress 50 and increment 5, DPAD_DOWN
        // gives 55 and DPAD_UP gives 45; at 270 the directions flip. Left and right are consumed
        // with no change.
        if (isEnabled()) {
            boolean handled = false;
            int keyIncrement = -1;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (rotation == 270)
                        keyIncrement = 1;
                    handled = true;
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (rotation == 90)
                        keyIncrement = 1;
                    handled = true;
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    keyIncrement = 0;
                    handled = true;
                    break;

                default:
                    keyIncrement = 0;
                    break;
            }

            if (handled) {
                int increment = getKeyProgressIncrement();
                int progress = getProgress() + (keyIncrement * increment);

                // A step that would leave 0..max is dropped, yet the key still counts as handled.
                if (progress >= 0 && progress <= getMax())
                    setProgressInternal(progress, true);

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Only the manual mode rebuilds thumb bounds here; setProgressInternal rebuilds them in
        // both modes.
        if (!supportsRotation()) {
            updateThumbBounds();
        }
    }

    private synchronized void setProgressInternal(int progress, boolean fromUser) {
        // First try to set the value by reflection
        if (setProgressMethod == null) {
            // getMethod finds only public methods, including those inherited from SeekBar's
            // ancestors. A successful lookup is cached; a failed one is retried on every call.
            try {
                Method method = getClass().getMethod("setProgress", int.class, boolean.class);
                method.setAccessible(true);
                setProgressMethod = method;
            } catch (NoSuchMethodException e) {
                // Ignored
            }
        }

        // Exceptions from the reflective call are swallowed, leaving progress unchanged for that
        // call; the plain setProgress fallback runs only when no method was found.
        if (setProgressMethod != null) {
            try {
                setProgressMethod.invoke(this, progress, fromUser);
            } catch (IllegalArgumentException e) {
                // Ignored
            } catch (IllegalAccessException e) {
                // Ignored
            } catch (InvocationTargetException e) {
                // Ignored
            }
        } else {
            // Reflection was unsuccessful, so we at least set the progress:
            super.setProgress(progress);
        }

        // Recomputes thumb bounds through onSizeChanged so isInThumb tests against the thumb's new
        // position.
        this.updateThumbBounds();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {

        // Manual mode measures with the specs swapped and then swaps the result back, so a bar
        // given a tall, narrow box reports itself tall and narrow. In the layout editor, a fixed
        // layout height is used directly as the measured height.
        if (supportsRotation()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            if (isInEditMode() && params != null && params.height >= 0) {
                setMeasuredDimension(getMeasuredHeight(), params.height);
            } else {
                setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Manual mode hands the superclass swapped sizes so it lays the track out along the
        // height.
        if (supportsRotation()) {
            super.onSizeChanged(w, h, oldw, oldh);
        } else {
            super.onSizeChanged(h, w, oldh, oldw);
        }
        if (thumbDrawable != null) {
            thumbBounds = thumbDrawable.getBounds();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (!supportsRotation()) {
            switch (rotation) {
                // The canvas is turned 90 degrees clockwise and then shifted by the view width so
                // the horizontally drawn bar lands inside the view; 270 turns the other way and
                // shifts by the height.
                case 90:
                    canvas.rotate(90);
                    canvas.translate(0, -super.getWidth());
                    break;

                case 270:
                    canvas.rotate(-90);
                    canvas.translate(-super.getHeight(), 0);
                    break;

                default:
                    break;
            }
        }
        super.onDraw(canvas);
    }

    
    // Private -------------------------------------------------------
    
    private void initialize(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);
        if (attrs != null) {
            // Only index 0 of the styleable is read; any value other than 90 or 270 keeps the
            // default of 90.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar, defStyle, defStyleRes);
            int value = typedArray.getInteger(0, 0);
            if (isRightAngle(value))
                this.rotation = value;
            typedArray.recycle();
        }
    }
    
    
    // Static --------------------------------------------------------
    
    private static boolean isRightAngle(int value) {
        return value == 90 || value == 270;
    }
    
 
    // Accessors -----------------------------------------------------

    /**
     * Getter for the value of the rotation application to this {@link VerticalSeekBar}.
     * 
     * @return Returns the rotation in degrees
     */
    public int getRotationAngle() {
        return this.rotation;
    }


    private void updateThumbBounds() {
        // Passes the current size with zero old sizes; in manual mode onSizeChanged swaps them
        // again before the superclass sees them.
        onSizeChanged(super.getWidth(), super.getHeight(), 0, 0);
    }

}
