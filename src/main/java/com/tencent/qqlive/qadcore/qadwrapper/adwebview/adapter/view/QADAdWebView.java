/*
 * A WebView subclass with an optional over-scroll observer, a Referer header on page loads, and
 * touch handling that keeps the gesture away from parent views. Every constructor except the
 * Context-only one removes three named JavaScript interfaces. The Context-and-boolean constructor
 * also applies a fixed set of viewport, media, mixed-content and geolocation settings.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;

import java.util.HashMap;

public class QADAdWebView extends DtWebView {
    private static final String TAG = "AdWebView";
    /**
     * Optional observer; while null, overScrollBy simply returns the parent result.
     */
    private OverScrollHandler overScrollHandler;

    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    public QADAdWebView(Context context) {
        super(context);
    }

    public QADAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeJavascriptInterface();
    }

    public QADAdWebView(Context context, boolean overviewMode) {
        super(context);
        removeJavascriptInterface();
        // Wide viewport, autoplay without a user gesture, compatibility mixed-content mode and
        // geolocation are applied whatever overviewMode is; only LoadWithOverviewMode depends on
        // the flag.
        getSettings().setUseWideViewPort(true);
        if (overviewMode) {
            getSettings().setLoadWithOverviewMode(true);
        }
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getSettings().setGeolocationEnabled(true);
    }

    public QADAdWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        removeJavascriptInterface();
    }

    public QADAdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        removeJavascriptInterface();
    }

    /**
     * Calls the platform removeJavascriptInterface(String) once per name.
     */
    private void removeJavascriptInterface() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    public void setOverScrollHandler(OverScrollHandler overScrollHandler) {
        this.overScrollHandler = overScrollHandler;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The parent result is computed first and returned unchanged; the handler only observes
        // the same arguments and cannot alter scrolling.
        boolean overScrolled = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        if (this.overScrollHandler != null) {
            this.overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return overScrolled;
    }

    @Override
    public void loadUrl(String url) {
        // JavaScript URLs are loaded as is, with no extra headers.
        if (AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String system_version = Build.VERSION.RELEASE;
        // On Android releases 4.4.3 and 4.4.4 the header key is written with a trailing space,
        // elsewhere as plain Referer; the value is the current page URL, which can be null before
        // the first load.
        if ("4.4.3".equals(system_version) || "4.4.4".equals(system_version)) {
            map.put("Referer ", getUrl());
        } else {
            map.put("Referer", getUrl());
        }
        loadUrl(url, map);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN (0) asks parent views not to intercept so the page keeps the whole gesture;
        // ACTION_UP (1) and ACTION_CANCEL (3) release that request, and move events leave it as it
        // is.
        if (motionEvent.getAction() == 0) {
            requestDisallowInterceptTouchEvent(true);
        } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            requestDisallowInterceptTouchEvent(false);
        }
        // Any exception thrown while the parent handles the event is swallowed and reported as not
        // consumed.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }
}
