package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page view (system or X5 engine, with the page bridge) under the name the ad views know it
 * by: the app's {@link com.tencent.qqlive.module.kid.jsapi.webview.CustomWebView}.
 */
public class CustomWebView extends com.tencent.qqlive.module.kid.jsapi.webview.CustomWebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, int coreType) {
        super(context, coreType);
    }
}
