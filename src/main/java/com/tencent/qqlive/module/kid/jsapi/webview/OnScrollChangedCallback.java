package com.tencent.qqlive.module.kid.jsapi.webview;

/**
 * Told when the page in a web view scrolls: the new and the old scroll position.
 */
public interface OnScrollChangedCallback {
    void onScroll(int left, int top, int oldLeft, int oldTop);
}
