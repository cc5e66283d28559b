package com.tencent.qqlive.module.kid.jsapi.webview;

/**
 * Told when the page in a web view is dragged or flung past its edge.
 */
public interface OverScrollByCallBack {
    void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}
