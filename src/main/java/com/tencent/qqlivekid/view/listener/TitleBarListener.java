package com.tencent.qqlivekid.view.listener;

import com.tencent.qqlivekid.view.viewtool.ITitleBar;

/**
 * A TitleBar listener for pages that only close: the title bar's back button asks the page to
 * close, and a tap on the title does nothing.
 */
public interface TitleBarListener extends ITitleBar.ITitleBarListener {
    void onCloseRequested();

    @Override
    default void onBackClick() {
        onCloseRequested();
    }

    @Override
    default void onTitleClick() {
    }
}
