/*
 * Wraps the X5-based CustomWebView and mirrors view settings onto the inner view returned by
 * getWebView, which is kept in realWebView. The constructor strips three named JavaScript
 * interfaces and, when the inner view is an X5 WebView, asks its extension for same-layer video.
 * Afterwards each overridden setter, and onTouchEvent, applies to the inner view first and then to
 * this outer view. loadUrl adds a Referer header for non-JavaScript URLs, and over-scrolls are
 * reported to an optional OverScrollHandler after the normal handling.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class QADAppWebView extends CustomWebView {
    private static final String TAG = "AppWebView";
    /**
     * Set only through setOverScrollHandler; while it is null, over-scrolls are not reported.
     */
    private OverScrollHandler overScrollHandler;
    private View realWebView;

    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    public QADAppWebView(Context context) {
        // Passes layer type 1 to the two-argument constructor.
        this(context, 1);
    }

    public QADAppWebView(Context context, int layerType) {
        super(context, layerType);
        // Removal runs right after the parent constructor, before realWebView is read or any page
        // is loaded.
        removeJavascriptInterface();
        this.realWebView = getWebView();
        setupX5WebView();
    }

    private void removeJavascriptInterface() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    private void setupX5WebView() {
        View view = this.realWebView;
        // Only an X5 WebView has an extension, so a system or null inner view skips this step, and
        // so does a null extension.
        if (view instanceof WebView) {
            Bundle params = new Bundle();
            params.putBoolean("forceSameLayer", true);
            IX5WebViewExtension webViewExtension = ((WebView) this.realWebView).getX5WebViewExtension();
            if (webViewExtension != null) {
                webViewExtension.invokeMiscMethod("setVideoParams", params);
                QAdLog.d(TAG, "setupX5WebView -> invokeMiscMethod: setVideoParams");
            }
        }
    }

    /**
     * The return type is Object because the list type depends on the inner view: an X5 list, an
     * android.webkit list, or null for any other or missing view.
     */
    public Object copyBackForwardList() {
        View view = this.realWebView;
        if (view == null) {
            return null;
        }
        if (view instanceof WebView) {
            return ((WebView) view).copyBackForwardList();
        }
        if (view instanceof android.webkit.WebView) {
            return ((android.webkit.WebView) view).copyBackForwardList();
        }
        return null;
    }

    @Override
    public void loadUrl(String url) {
        // URLs that AdWebViewHelper judges to be JavaScript go straight to the parent with no
        // extra headers.
        if (AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
            return;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        String platRelease = Build.VERSION.RELEASE;
        // On releases 4.4.3 and 4.4.4 the header key carries a trailing space, and all other
        // releases use the plain key. The value is the URL currently shown, which can be null
        // before the first load.
        if ("4.4.3".equals(platRelease) || "4.4.4".equals(platRelease)) {
            extraHeaders.put("Referer ", getUrl());
        } else {
            extraHeaders.put("Referer", getUrl());
        }
        // This calls the two-argument overload, not this method, so there is no recursion.
        loadUrl(url, extraHeaders);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = this.realWebView;
        if (view != null) {
            // An X5 inner view receives the event through super_onTouchEvent, and any other view
            // through its own onTouchEvent. The value returned is always the outer view's own
            // result.
            if (view instanceof WebView) {
                ((WebView) view).super_onTouchEvent(event);
            } else {
                view.onTouchEvent(event);
            }
            QAdLog.d(TAG, "onTouchEvent: " + event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The handler is only notified; it cannot change the value that is returned.
        boolean overScrolled = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        OverScrollHandler handler = this.overScrollHandler;
        if (handler != null) {
            handler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return overScrolled;
    }

    @Override
    public void setBackgroundColor(int color) {
        View view = this.realWebView;
        if (view != null) {
            view.setBackgroundColor(color);
            QAdLog.d(TAG, "setBackgroundColor: " + color);
        }
        super.setBackgroundColor(color);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean b) {
        View view = this.realWebView;
        if (view != null) {
            view.setHorizontalScrollBarEnabled(b);
            QAdLog.d(TAG, "setHorizontalScrollBarEnabled: " + b);
        }
        super.setHorizontalScrollBarEnabled(b);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        View view = this.realWebView;
        if (view != null) {
            view.setLayerType(layerType, paint);
            QAdLog.d(TAG, "setLayerType: " + layerType);
        }
        super.setLayerType(layerType, paint);
    }

    public void setOverScrollHandler(OverScrollHandler overScrollHandler) {
        this.overScrollHandler = overScrollHandler;
    }

    @Override
    public void setScrollContainer(boolean scrollContainer) {
        View view = this.realWebView;
        if (view != null) {
            view.setScrollContainer(scrollContainer);
            QAdLog.d(TAG, "setScrollContainer: " + scrollContainer);
        }
        super.setScrollContainer(scrollContainer);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean b) {
        View view = this.realWebView;
        if (view != null) {
            view.setVerticalScrollBarEnabled(b);
            QAdLog.d(TAG, "setVerticalScrollBarEnabled: " + b);
        }
        super.setVerticalScrollBarEnabled(b);
    }
}
