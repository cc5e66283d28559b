/*
 * Extends DtWebView for ad pages. Every constructor except the Context-only one detaches three
 * named JavaScript interfaces, and the boolean constructor also enables wide view port, optional
 * overview mode, autoplay without a gesture, compatibility mixed content and geolocation. loadUrl
 * adds a Referer header carrying the current URL to every non-JavaScript load. onTouchEvent keeps
 * parent views from taking a gesture while a finger is down, and over-scroll events go to an
 * optional OverScrollHandler after the base class has handled them.
 */
package com.tencent.adwebview.adapter.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import com.tencent.adcore.utility.AdWebViewHelper;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

import java.util.HashMap;

public class AdWebView extends DtWebView {

    private static final String TAG = "AdWebView";

    /**
     * Set through setOverScrollHandler; when null, over-scrolls are not reported.
     */
    private OverScrollHandler overScrollHandler;


    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        removeJavascriptInterface();
    }

    public AdWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        removeJavascriptInterface();
    }
    
    public AdWebView(Context context, boolean useOverviewMode) {
        super(context);
        removeJavascriptInterface();
        
        getSettings().setUseWideViewPort(true);
        if (useOverviewMode) {
            getSettings().setLoadWithOverviewMode(true);
        }
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // In compatibility mode WebView lets an HTTPS page load some HTTP content, as that mode
        // defines.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getSettings().setGeolocationEnabled(true);
    }

    /**
     * Removing an interface that was never added has no effect, so each constructor can call this
     * unconditionally.
     */
    private void removeJavascriptInterface() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    public AdWebView(Context context, AttributeSet attributeSet, int i, boolean isPrivateBrowsing) {
        super(context, attributeSet, i, isPrivateBrowsing);
        removeJavascriptInterface();
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs go straight to the base loadUrl with no extra headers.
        if (AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String version = Build.VERSION.RELEASE;
        // On releases 4.4.3 and 4.4.4 the header key carries a trailing space; all other releases
        // use the plain key.
        if ("4.4.3".equals(version) || "4.4.4".equals(version)){
            map.put("Referer ", getUrl());
        } else {
            map.put("Referer", getUrl());
        }
        // The two-argument loadUrl is not overridden here, so this call does not re-enter this
        // method.
        loadUrl(url, map);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Blocking interception from ACTION_DOWN until ACTION_UP or ACTION_CANCEL keeps scrolling
        // parents from taking the gesture, while the base class still handles the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The base result is computed first and returned unchanged, so the handler observes
        // over-scrolls but cannot alter them.
        boolean superReturnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        if (overScrollHandler != null) {
            overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return superReturnValue;
    }

    public void setOverScrollHandler(OverScrollHandler handler) {
        overScrollHandler = handler;
    }

    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

}
