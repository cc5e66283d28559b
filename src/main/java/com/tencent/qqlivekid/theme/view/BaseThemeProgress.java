/*
 * Turns raw touch events into a drag-or-tap sequence for progress-style theme views. onTouch
 * records where the finger went down and starts a drag once horizontal movement passes
 * mScaledTouchSlop. It then forwards positions to trackTouchEvent, and subclasses implement the
 * four abstract hooks. mIsDragging is only read here, so the drag state is whatever those hooks
 * set.
 */
package com.tencent.qqlivekid.theme.view;

import android.view.MotionEvent;

import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class BaseThemeProgress extends ThemeFrameLayout {

    /**
     * Horizontal distance in pixels that the finger must move from mTouchDownX before startDrag is
     * called; it is checked only on ACTION_MOVE.
     */
    protected int mScaledTouchSlop;
    protected boolean mIsDragging = false;
    protected float mTouchDownX;

    public BaseThemeProgress(JSONObject jsonObject, File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap) {
        super(jsonObject, dir, dynamicMap);
    }

    public BaseThemeProgress(File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap, ViewNode viewNode, boolean isRootView) {
        super(dir, dynamicMap, viewNode, isRootView);
    }

    protected boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //记录按下时坐标
                mTouchDownX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    trackTouchEvent(event);
                } else {
                    float x = event.getX();
                    // Example: with a slop of 8 and a down at x=100, a move to x=109 (distance 9)
                    // starts a drag, while x=107 (distance 7) does not.
                    if (Math.abs(x - mTouchDownX) > mScaledTouchSlop) {
                        startDrag(event);
                    }
                }
                break;

            // A release without a drag counts as a tap, so subclasses still get a full start,
            // track and stop sequence at the release position.
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                } else {
                    onStartTrackingTouch();
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                }
                break;
            // Cancel does not call trackTouchEvent, so the last tracked position stays as it was.
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    onStopTrackingTouch();
                }
                invalidate();
                break;
        }
        // Returns true for every action, including those not handled above.
        return true;
    }

    protected abstract void startDrag(MotionEvent event);

    protected abstract void trackTouchEvent(MotionEvent event);

    protected abstract void onStartTrackingTouch();

    protected abstract void onStopTrackingTouch();

}
