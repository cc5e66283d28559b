// Stand-in for the X5 web engine's (com.tencent.smtt) back/forward list, which can't be had: it reads
// the platform list of the page history that the stand-in WebView keeps.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    public WebBackForwardList(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    public int getCurrentIndex() {
        return mList == null ? -1 : mList.getCurrentIndex();
    }
}
