package com.tencent.qqlivekid.view.viewtool;

/** The title bar buttons of a web page: back, close, share, more, and page back and forward. */
public interface TitleBarCallback extends TitleBarListener {
    void onCloseClick();

    void onShareClick();

    void onMoreClick();

    void onGoBackClick();

    void onGoForwardClick();
}
