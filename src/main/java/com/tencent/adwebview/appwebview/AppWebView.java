/*
 * Wraps a CustomWebView so that view settings and touch events reach both the inner web view from
 * getWebView and the wrapper. The constructor removes three named JavaScript interfaces and keeps
 * the inner view. When the inner view is an X5 WebView, the constructor also asks its extension
 * for same-layer video parameters. loadUrl adds a Referer header carrying the current URL to
 * non-JavaScript loads. Over-scroll calls are reported to an optional OverScrollHandler after the
 * superclass has handled them.
 */
package com.tencent.adwebview.appwebview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.adcore.utility.AdWebViewHelper;
import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class AppWebView extends CustomWebView {
    private static final String TAG = "AppWebView";

    /**
     * Inner view that the setters below mirror; it is set once in the constructor and may be null.
     */
    private View realWebView;
    private OverScrollHandler overScrollHandler;

    public AppWebView(Context context) {
        this(context, 1);
    }

    public AppWebView(Context context, int webViewType) {
        super(context, webViewType);
        // Must run after super so the inherited removeJavascriptInterface(String) acts on a
        // constructed view.
        removeJavascriptInterface();
        realWebView = getWebView();
        setupX5WebView();
    }

    private void removeJavascriptInterface() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    private void setupX5WebView() {
        // Only X5 WebViews get the setVideoParams call; a null extension skips it silently.
        if (realWebView instanceof WebView) {
            Bundle videoBundle = new Bundle();
            videoBundle.putBoolean("forceSameLayer", true);
            IX5WebViewExtension x5Extension = ((WebView)realWebView).getX5WebViewExtension();
            if (x5Extension != null) {
                x5Extension.invokeMiscMethod("setVideoParams", videoBundle);
                SLog.d(TAG, "setupX5WebView -> invokeMiscMethod: setVideoParams");
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        // JavaScript URLs go straight to the superclass without extra headers.
        if (AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
        } else {
            HashMap<String, String> extraHeaders = new HashMap<>();
            String osVersion = Build.VERSION.RELEASE;
            // On OS release strings 4.4.3 and 4.4.4 the header key carries a trailing space;
            // elsewhere it is plain "Referer".
            if ("4.4.3".equals(osVersion) || "4.4.4".equals(osVersion)) {
                extraHeaders.put("Referer ", getUrl());
            } else {
                extraHeaders.put("Referer", getUrl());
            }
            // Calls the two-argument overload, so this method is not entered again.
            loadUrl(url, extraHeaders);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (realWebView != null) {
            if (realWebView instanceof WebView) {
                ((WebView)realWebView).super_onTouchEvent(event);
            } else {
                realWebView.onTouchEvent(event);
            }

            SLog.d(TAG, "onTouchEvent: " + event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY,
                                int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent) {
        // The superclass result is returned unchanged, whatever the handler does.
        boolean ret = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

        if (overScrollHandler != null) {
            overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        return ret;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (realWebView != null) {
            realWebView.setBackgroundColor(color);
            SLog.d(TAG, "setBackgroundColor: " + color);
        }

        super.setBackgroundColor(color);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        if (realWebView != null) {
            realWebView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
            SLog.d(TAG, "setHorizontalScrollBarEnabled: " + horizontalScrollBarEnabled);
        }

        super.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        if (realWebView != null) {
            realWebView.setLayerType(layerType, paint);
            SLog.d(TAG, "setLayerType: " + layerType);
        }

        super.setLayerType(layerType, paint);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Sets the listener only on the inner view, not on the wrapper, and does nothing when the
        // inner view is null.
        if (realWebView != null) {
            realWebView.setOnLongClickListener(l);
        }
    }

    public void setOverScrollHandler(OverScrollHandler overScrollHandler) {
        this.overScrollHandler = overScrollHandler;
    }

    @Override
    public void setScrollContainer(boolean isScrollContainer) {
        if (realWebView != null) {
            realWebView.setScrollContainer(isScrollContainer);
            SLog.d(TAG, "setScrollContainer: " + isScrollContainer);
        }

        super.setScrollContainer(isScrollContainer);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        if (realWebView != null) {
            realWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
            SLog.d(TAG, "setVerticalScrollBarEnabled: " + verticalScrollBarEnabled);
        }

        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    /**
     * Receives the same arguments as overScrollBy after the superclass has processed them.
     */
    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }
}
