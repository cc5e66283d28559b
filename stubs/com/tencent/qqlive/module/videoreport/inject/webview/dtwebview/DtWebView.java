/*
 * Stand-in for the reporting SDK's report-aware web view (outside SDK): a WebView that reports each
 * page it starts loading.
 */
package com.tencent.qqlive.module.videoreport.inject.webview.dtwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.Collections;

public class DtWebView extends WebView {
    public DtWebView(Context context) {
        super(context);
    }

    public DtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("deprecation")
    public DtWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    @Override
    public void loadUrl(String url) {
        VideoReport.reportEvent("h5_load", this, Collections.singletonMap("url", String.valueOf(url)));
        super.loadUrl(url);
    }
}
