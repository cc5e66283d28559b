// Stand-in for the X5 web engine (com.tencent.smtt), which can't be had: the pages are shown by the
// platform's android.webkit.WebView, and the X5 extensions report that no X5 core is loaded.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
