/*
 * Stand-in for the reporting SDK's report-aware X5 web view (outside SDK): an X5 WebView that
 * reports each page it starts loading.
 */
package com.tencent.qqlive.module.videoreport.inject.webview.dtwebview;

import android.content.Context;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;

public class DtX5WebView extends WebView {
    public DtX5WebView(Context context) {
        super(context);
    }

    @Override
    public void loadUrl(String url) {
        VideoReport.reportEvent("h5_load", this, Collections.singletonMap("url", String.valueOf(url)));
        super.loadUrl(url);
    }
}
