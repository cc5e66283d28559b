/*
 * Lets outside code watch input and scrolling on a web view without changing how it behaves. Any
 * number of touch listeners, one scroll callback and one over-scroll callback are stored. The
 * overridden view hooks pass each event to them and then leave the base view to handle it as
 * usual. Nothing a listener does changes what the view returns.
 */
package com.tencent.qqlive.module.kid.jsapi.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The X5 web view that {@link CustomWebView} holds: it hands touches, scrolls and over-scrolls to
 * the listeners set on it.
 */
public class CustomMttWebView extends WebView {

    /**
     * A copy-on-write list, so dispatchTouchEvent loops over a snapshot even if a listener is
     * added from inside a touch callback.
     */
    private final CopyOnWriteArrayList<View.OnTouchListener> mTouchListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds a single callback: a later set replaces the earlier one, and setting null turns the
     * notice off.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;
    private OverScrollByCallBack mOverScrollByCallBack;

    public CustomMttWebView(Context context) {
        super(context);
    }

    public CustomMttWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Skips null and any listener already held (compared by equals), so each listener is told once
     * per event; no method removes one.
     */
    public void addOnTouchListener(View.OnTouchListener listener) {
        if (listener != null && !mTouchListeners.contains(listener)) {
            mTouchListeners.add(listener);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    public void setScrollByCallBack(OverScrollByCallBack callBack) {
        mOverScrollByCallBack = callBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each listener's onTouch result is ignored, so a listener can't consume the event; it
        // still reaches the base view.
        for (View.OnTouchListener listener : mTouchListeners) {
            listener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base runs first, so the callback sees the view already at its new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The callback hears of the over-scroll before the base works it out and cannot change the
        // outcome; the base's answer is returned.
        if (mOverScrollByCallBack != null) {
            mOverScrollByCallBack.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }
}
