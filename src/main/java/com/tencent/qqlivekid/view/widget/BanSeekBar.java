/*
 * SeekBar that can refuse taps or drags landing outside its thumb. On non-Meizu devices,
 * pressEnabled gates down events and dragEnabled gates move events. When a gate is on, the event
 * is answered by a thumb hit test alone and never reaches SeekBar, so it neither moves progress
 * nor starts a drag. Meizu devices, and events with their gate off, get stock SeekBar handling.
 */
package com.tencent.qqlivekid.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class BanSeekBar extends SeekBar{

    SeekBar.OnSeekBarChangeListener seekBarListener;
    int progressValue;
    private boolean isMeizu = false;
    /**
     * Both gates are off by default, which leaves stock handling.
     */
    boolean dragEnabled = false;
    boolean pressEnabled = false;

    public BanSeekBar(Context context) {
        super(context);
        this.initialize(context, null, 0, 0);
    }

    public BanSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context, attrs, 0, 0);
    }

    public BanSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initialize(context, attrs, defStyleAttr, 0);
    }

    private static boolean isMeizuDevice() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().contains("meizu");
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        isMeizu = isMeizuDevice();
        if (isMeizu) {
            // This keeps presses off on Meizu, where onTouchEvent bypasses the gates entirely.
            pressEnabled = false;
        }
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);
        // Goes straight to the superclass, so this internal listener is not stored in
        // seekBarListener; a later setOnSeekBarChangeListener call replaces it, since SeekBar
        // keeps a single listener.
        super.setOnSeekBarChangeListener(new SeekChangeListener(this));
    }

    private Drawable thumbDrawable;

    @Override
    public void setThumb(Drawable thumb) {
        thumbDrawable = thumb;
        super.setThumb(thumb);
    }

    private Rect thumbBounds;

    /**
     * Caches the thumb bounds on first use; with no thumb set it returns true, so the gate lets
     * everything through. Event coordinates are cast to int before the contains test.
     */
    private boolean isInThumb(float mx, float my) {
        if (thumbDrawable != null && thumbBounds == null) {
            thumbBounds = thumbDrawable.getBounds();
        }
        if (thumbBounds != null && !thumbBounds.contains((int) mx, (int) my)) {
            return false;
        }
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        seekBarListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isMeizu){
            return super.onTouchEvent(event);
        }else {
            // Records the progress at each gated-path event in progressValue.
            progressValue = getProgress();
            float mx = event.getX();
            float my = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (pressEnabled) {
                        // Returning true claims the gesture without moving the thumb; returning
                        // false declines the down, so this view gets no further events of that
                        // gesture.
                        return isInThumb(mx, my);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragEnabled) {
                        return isInThumb(mx, my);
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Refreshes the cached bounds after a resize, since the thumb may have been
            // repositioned.
            if (thumbDrawable != null) {
                thumbBounds = thumbDrawable.getBounds();
            }
    }
}
